/*
 * Shows one question's mobile web page. The id and optional title come from the launching intent,
 * and the title replaces the header only when non-empty. The page loads in a ProgressWebView with
 * JavaScript on, and downloads go to QuestionDownloadListener.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jy510.view.ProgressWebView;

/**
 * 问答详情：显示问题的手机网页
 */
public class QuestionDetailActivity extends BaseActivity {

	ProgressWebView webView;
	private String questionId;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);

		Intent intent = getIntent();
		questionId = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.tvTitle)).setText(title);
		}

		webView = (ProgressWebView) findViewById(R.id.webView1);
		// A plain WebViewClient makes followed links load inside this WebView instead of handing
		// them to a browser app.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);// 是否使用JS
		webView.setDownloadListener(new QuestionDownloadListener(this));
		webView.loadUrl("http://m.house-portal.example/index.php?m=mobile&c=question&a=view&id="
				+ questionId + "&source=app");
	}
}
