/*
 * Shows the photo wall layout without a title bar and wires its back button to
 * PhotoWallCloseListener.
 */
package com.jy510.house;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

/**
 * 照片墙界面，不显示标题栏
 *
 */
public class PhotoWallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo_wall);
		
		Button closeButton = (Button) this.findViewById(R.id.btnBack);
		closeButton.setOnClickListener(new PhotoWallCloseListener(this));
	}
}
