package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 以 http:// 开头的下载链接交给外部应用打开
 */
class ComputeDownloadListener implements DownloadListener {
	final ComputeActivity activity;

	ComputeDownloadListener(ComputeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (url != null && url.startsWith("http://")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(url)));
		}
	}
}
