/*
 * Sizes the photoView of BuildingInfoActivity to the loaded bitmap scaled by the activity's
 * density, then shows the bitmap. Start, failure and cancel do nothing, so a failed load leaves
 * the view unchanged.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

// 楼盘图片加载监听类，加载完成后按屏幕密度缩放
class ImageLoadListener2 implements ImageLoadingListener {
	final BuildingInfoActivity activity;

	ImageLoadListener2(BuildingInfoActivity activity) {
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
		// 图片按密度放大，楼的标记按同一密度定位
		ViewGroup.LayoutParams para = activity.photoView.getLayoutParams();
		// Example: a 400×300 bitmap at density 2.0 gives an 800×600 view. The int cast truncates
		// any fraction.
		para.width = (int) (loadedImage.getWidth() * activity.density);
		para.height = (int) (loadedImage.getHeight() * activity.density);
		// The changed params are set back on the view so its new size takes effect.
		activity.photoView.setLayoutParams(para);
		activity.photoView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
