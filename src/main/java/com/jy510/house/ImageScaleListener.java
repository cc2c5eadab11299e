/*
 * Resizes ivBuilding to match an image loaded by Universal Image Loader. When loading completes,
 * the bitmap's pixel width and height are multiplied by the activity's screenDensity and written
 * to the view's layout params, then the bitmap is shown. The start, failure and cancel callbacks
 * do nothing.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

// 图片加载监听类，加载完成后按屏幕密度缩放
class ImageScaleListener implements ImageLoadingListener {
	final HouseMarketDetailActivity activity;
	
	ImageScaleListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ViewGroup.LayoutParams para = activity.ivBuilding.getLayoutParams();
		// A 400×300 bitmap at density 2.0 gives an 800×600 view; the int cast drops any fraction.
		para.width = (int)(loadedImage.getWidth() * activity.screenDensity);
		para.height = (int)(loadedImage.getHeight() * activity.screenDensity);
		activity.ivBuilding.setLayoutParams(para);
		activity.ivBuilding.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
}
