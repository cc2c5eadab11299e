/*
 * Click handler that closes the photo wall screen by finishing the PhotoWallActivity it holds.
 */
package com.jy510.house;

import android.view.View;

class PhotoWallCloseListener implements View.OnClickListener {

	final PhotoWallActivity activity;
	
	PhotoWallCloseListener(PhotoWallActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
