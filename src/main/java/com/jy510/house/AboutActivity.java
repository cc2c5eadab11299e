/*
 * Shows one of three web pages chosen by the int extra "option". It sets the matching title and
 * loads the URL from AppConstants.
 */
package com.jy510.house;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jy510.util.AppConstants;

/**
 * 关于我们(option=1)、联系我们(option=2)、加盟申请(option=3)的网页
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		TextView titleView = (TextView) findViewById(R.id.tvTitle);
		WebView webView = (WebView) findViewById(R.id.wvContent);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());

		// Defaults to 1 when the extra is absent. Any value other than 2 or 3, such as 0 or 5,
		// also falls through to the about page.
		int option = getIntent().getIntExtra("option", 1);
		if (option == 2) {
			titleView.setText(R.string.text_lianxifangshi);
			webView.loadUrl(AppConstants.contactUrl);
		} else if (option == 3) {
			titleView.setText(R.string.text_zhongjie);
			webView.loadUrl(AppConstants.leagueUrl);
		} else {
			titleView.setText(R.string.text_about);
			webView.loadUrl(AppConstants.aboutUrl);
		}
	}
}
