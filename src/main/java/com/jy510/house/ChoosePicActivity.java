/*
 * Shows the device's image folders in a grid. onCreate reads the "EXTRA_IMAGE_LIST" extra and
 * initializes the shared ImageBucketLoader with the application context. It then fetches the
 * folders and decodes a static add-picture bitmap. Finally it builds the grid with an
 * ImageBucketAdapter and hands item clicks to ChoosePicItemClickListener.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.jy510.util.multiselect.ImageBucket;
import com.jy510.util.multiselect.ImageBucketAdapter;
import com.jy510.util.multiselect.ImageBucketLoader;

import java.util.List;

public class ChoosePicActivity extends BaseActivity {

	// 添加图片的占位图
	public static Bitmap previewBitmap;
	
	// 图片文件夹列表
	List<ImageBucket> imageBuckets;

	// 显示本地图库文件夹的控件
	GridView gridView;
	
	// 显示图片文件夹信息的Adapter
	ImageBucketAdapter bucketAdapter;
	
	// 从外界传过来的图片列表信息
	String imageListExtra;

	ImageBucketLoader bucketLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		
		// 获取跳转到此Activity中的图片列表
		imageListExtra = getIntent().getStringExtra("EXTRA_IMAGE_LIST");

		bucketLoader = ImageBucketLoader.getInstance();
		// The loader is initialized before loadBuckets queries it, and loadBuckets runs before
		// initGrid because the adapter needs the folder list.
		bucketLoader.init(getApplicationContext());
		loadBuckets();
		initGrid();

	}

	private void loadBuckets() {
		// 获取所有图片文件夹
		imageBuckets = bucketLoader.getImageBuckets(false);
		// Static, so every instance shares this bitmap, and each new screen decodes and replaces
		// it.
		previewBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
	}
	
	private void initGrid() {
		
		// 初始化图片文件夹网格
		gridView = (GridView) findViewById(R.id.gridview);
		
		bucketAdapter = new ImageBucketAdapter(this,imageBuckets);
		
		gridView.setAdapter(bucketAdapter);

		//注册相关监听器
		gridView.setOnItemClickListener(new ChoosePicItemClickListener(this));
	}
}
