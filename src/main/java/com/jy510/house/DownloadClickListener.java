/*
 * Wires the save button of ImageDetailFragment to its ImageLoadTask.
 */
package com.jy510.house;

import android.view.View;

/**
 * 保存图片：下载当前图片并存入相册
 */
class DownloadClickListener implements View.OnClickListener {
	final ImageDetailFragment fragment;

	DownloadClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each tap starts a separate task on the fragment's current url.
		fragment.new ImageLoadTask(fragment.url).execute();
	}
}
