/*
 * Ties one image load of ImageDetailFragment to its progress bar. The bar is shown when loading
 * starts and hidden on completion, failure or cancellation, so no outcome leaves it visible. On
 * success, photoAttacher.update() lets zooming fit the new bitmap.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * 大图加载监听：加载中显示进度条，完成后隐藏并刷新缩放
 */
class DetailImageLoadingListener implements ImageLoadingListener {
	final ImageDetailFragment fragment;

	DetailImageLoadingListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// getActivity() is null once the fragment is detached, so the toast is skipped then, while
		// the bar is still hidden.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
		}
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.photoAttacher.update();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
