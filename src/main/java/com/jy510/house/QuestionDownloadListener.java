/*
 * Passes WebView download requests to another app by opening the URL with an ACTION_VIEW intent.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class QuestionDownloadListener implements DownloadListener {

	final QuestionDetailActivity activity;
	
	QuestionDownloadListener(QuestionDetailActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (url != null && url.startsWith("http://")) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(viewIntent);
        }
	}
}
