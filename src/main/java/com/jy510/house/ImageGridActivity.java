/*
 * Shows a grid of selectable images passed in through the "imagelist" extra. onCreate initialises
 * the ImageBucketLoader singleton, reads the list, and builds the grid with an ImageGridAdapter.
 * The adapter receives the activity's handler and a selection listener. One listener class serves
 * both the submit button and the submit text view.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jy510.util.multiselect.ImageBucketLoader;
import com.jy510.util.multiselect.ImageGridAdapter;
import com.jy510.util.multiselect.ImageItem;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ImageGridActivity extends BaseActivity {

    ImageBucketLoader imagePicker;
    List<ImageItem> imageItems;
    GridView gridView;
    ImageGridAdapter adapter;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImageBucketLoader.getInstance();
        // Passes the application context, which outlives this activity, to the singleton.
        imagePicker.init(getApplicationContext());
        Intent intent = getIntent();
        // An unchecked cast; the list is null when the extra is absent.
        imageItems = (List<ImageItem>) intent.getSerializableExtra("imagelist");
        initGridView();
        submitButton = (Button) findViewById(R.id.bt);
        submitButton.setOnClickListener(new BtnClickListenr(this));
        ((TextView) findViewById(R.id.txtSubmint)).setOnClickListener(new BtnClickListenr(this));
    }

    /**
     * 初始化控件
     */
    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ImageGridAdapter(ImageGridActivity.this, imageItems, handler);
        
        gridView.setAdapter(adapter);
        adapter.setSelectionListener(new GridSelectionListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }
    
    /**
     * Field initializers run before onCreate, so handler is already set when initGridView hands it
     * to the adapter.
     */
    Handler handler=new GridHandler(this);
}
