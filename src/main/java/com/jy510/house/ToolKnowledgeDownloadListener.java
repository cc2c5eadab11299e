/*
 * Handles download links in the knowledge detail WebView by opening http or https URLs with an
 * ACTION_VIEW intent; null URLs and other schemes are ignored.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/*
 * 网页中的下载链接交给外部应用打开
 */
class ToolKnowledgeDownloadListener implements DownloadListener {
	final ToolKnowledgeDetailActivity activity;

	ToolKnowledgeDownloadListener(ToolKnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		}
	}
}
