/*
 * Hands a download started in NewsDetailActivity's WebView to another app through an ACTION_VIEW
 * intent.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener {

	final NewsDetailActivity activity;
	
	DownloadStartListener(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if (url != null && url.startsWith("http://")) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));    
			activity.startActivity(browserIntent);
		}
	}
}
