/*
 * Shows one of two calculator web pages in a ProgressWebView and offers a share action for the
 * calculator page.
 */
package com.jy510.house;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.jy510.util.CommonUtils;
import com.jy510.view.ProgressWebView;

public class ComputeActivity extends BaseActivity{
	
	private ProgressWebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.activity_compute);
		
		webView = (ProgressWebView) findViewById(R.id.webView1);
		WebViewClient client = new ComputeWebViewClient(this);
		webView.setWebViewClient(client);
		// JavaScript is enabled. The wide viewport, overview mode and single-column layout set
		// below make the page fit the screen width.
		webView.getSettings().setJavaScriptEnabled(true);
		//设置支持缩放  
        webView.getSettings().setSupportZoom(true); 
        //不显示缩放按钮  
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true); 
		
		webView.setDownloadListener(new ComputeDownloadListener(this));
        
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
        webView.getSettings().setLoadWithOverviewMode(true);    
        
		// A "type" extra of "1" loads the first page; any other value, or no extra at all, loads
		// the second.
		String type = getIntent().getStringExtra("type");
		if (type != null && type.equals("1"))
			webView.loadUrl("http://m.property.example/mjsqloan.html?source=app");
		else
			webView.loadUrl("http://m.property.example/index.php?m=mobile&c=calculator&a=taxation&source=app");
	}
	
	/**
	 * Only the share button is handled. It passes a fixed title, empty content, a page address and
	 * an icon address to CommonUtils.showShare.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnShare:
			String title = "二手房过户税费计算器-贷款计算-示例地产平台";
			String content = "";
			String url = "http://m.property.example/mjsqloan.html";
			String imageUrl = "http://www.property.example/statics/assets/app/img/icon_jisuanqi.png";
			CommonUtils.showShare(this, title, content, url, imageUrl);
			break;
		default:
			break;
		}
	}
}
