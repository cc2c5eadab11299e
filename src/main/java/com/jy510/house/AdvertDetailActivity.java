/*
 * Opens a link in an in-app ProgressWebView. It turns on JavaScript and registers a custom page
 * client, a download listener and a JS bridge under the name imagelistner.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jy510.view.ProgressWebView;

/**
 * 广告详情：在应用内的网页中打开广告或推送的链接(extra "link"，推送另带 "title")
 */
public class AdvertDetailActivity extends BaseActivity {

	ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advert_detail);

		Intent intent = getIntent();
		String link = intent.getStringExtra("link");
		String title = intent.getStringExtra("title");
		// Without a title extra, the layout's own title text is kept.
		if (title != null) {
			((TextView) findViewById(R.id.txtTitle)).setText(title);
		}

		webView = (ProgressWebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);// 页面图片的点击需要JS
		webView.setWebViewClient(new AdvertWebViewClient(this));
		webView.setDownloadListener(new DownloadLinkListener(this));
		// Reuses the bridge from NewsDetailActivity, so pages loaded here can call the same
		// image-click hook as news pages.
		webView.addJavascriptInterface(new NewsDetailActivity.JsImageBridge(this), "imagelistner");
		// With no link extra, the page stays blank.
		if (link != null) {
			webView.loadUrl(link);
		}
	}
}
