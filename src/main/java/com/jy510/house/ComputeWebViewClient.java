/*
 * Makes links in the calculator WebView load in place.
 */
package com.jy510.house;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 计算器网页的链接在本页面内打开，不调起系统浏览器(加载进度由ProgressWebView显示)
 */
class ComputeWebViewClient extends WebViewClient {

	final ComputeActivity activity;

	ComputeWebViewClient(ComputeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the navigation as handled by the loadUrl call above.
		return true;
	}
}
