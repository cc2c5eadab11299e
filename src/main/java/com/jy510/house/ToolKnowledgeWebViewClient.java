/*
 * Keeps knowledge detail navigation inside the WebView and shows one LoadingDialog between a page
 * start and its finish.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jy510.util.LoadingDialog;

/**
 * 房产知识详细页：加载时显示等待框，链接在本页面内打开
 */
class ToolKnowledgeWebViewClient extends WebViewClient {

	final ToolKnowledgeDetailActivity activity;

	private LoadingDialog loadingDialog = null;

	ToolKnowledgeWebViewClient(ToolKnowledgeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The null check stops a second page start before the finish from stacking another dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(activity);
			loadingDialog.show();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Cleared so the next page start creates a fresh dialog.
			loadingDialog = null;
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here and returning true keeps every link in this WebView.
		view.loadUrl(url);
		return true;
	}
}
