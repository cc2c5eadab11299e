/*
 * Displays one knowledge or news article in a ProgressWebView and lets the user share its web
 * address. onCreate reads the article id, title and database name from the Intent, builds two
 * addresses from them, one for sharing and one tagged for the app, and loads the app one with
 * JavaScript on and pages fitted to the screen width. The database name chooses between two
 * address patterns. onClick shares the title, web address and a fixed icon when given the view
 * with id btnShare; setZoomControlGone uses reflection to swap the WebView's zoom controller for
 * one whose controls are hidden.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.jy510.util.CommonUtils;
import com.jy510.view.ProgressWebView;

import java.lang.reflect.Field;

/**
 * 房产知识 详细页面
 */
public class ToolKnowledgeDetailActivity extends BaseActivity {
	private ProgressWebView webView;

	private String shareIcon;
	private String webUrl;
	private String appUrl;
	private String title;
	
	private String articleId;
	private String databaseName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_knowledge_detail);
		
		Intent intent=getIntent();
		articleId = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		databaseName = intent.getStringExtra("databasename");
		
		// The "databasename" extra must be present, since equals is called on it directly.
		if(databaseName.equals("jy510_news")){
			webUrl = "http://m.estate-app.example/mnews-view-" + articleId + ".html";
			// The app address is the web address plus a source=app query parameter; webUrl is what
			// gets shared, appUrl is what gets loaded.
			appUrl = "http://m.estate-app.example/mnews-view-" + articleId + ".html?source=app";
		}else{
			// Any other database name is passed into the query string together with the article
			// id.
			webUrl = "http://www.estate-app.example/index.php?m=webservice&c=roomdoctor&a=view&id="+articleId+"&databasename="+databaseName;
			appUrl = "http://www.estate-app.example/index.php?m=webservice&c=roomdoctor&a=view&id="+articleId+"&databasename="+databaseName+"&source=app";
		}
		shareIcon = "http://www.estate-app.example/statics/images/app/icon_fbs.png";
		
		webView=(ProgressWebView) findViewById(R.id.webView1);
        // The client is given this activity so its callbacks can reach it.
        webView.setWebViewClient(new ToolKnowledgeWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 不显示内置缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
         //扩大比例的缩放 
        webView.getSettings().setUseWideViewPort(true);  
        // Together with the wide viewport and overview mode below, lays pages out in one column
        // fitted to the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
        //自适应屏幕 
        webView.getSettings().setLoadWithOverviewMode(true);
		// Download requests from the page go to this listener instead of being handled by the
		// WebView.
		webView.setDownloadListener(new ToolKnowledgeDownloadListener(this));
		
		//加载网页
        webView.loadUrl(appUrl);
	}
	
	/**
	 * 隐藏webview缩放按钮 
	 * @param mWebView
	 */
	public void setZoomControlGone(View mWebView) {  				
		Field field = null;  		
		ZoomButtonsController mZoomButtonsController;  		
		try {  			
			// Reads a private WebView field by name; if it does not exist or access is refused,
			// the stack trace is printed and the zoom controls stay as they were.
			field = WebView.class.getDeclaredField("mZoomButtonsController");  			
			field.setAccessible(true);  			
			// A new controller with its controls hidden is written into that field on the given
			// view.
			mZoomButtonsController = new ZoomButtonsController(mWebView);  			
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);  			
			try {  				
				field.set(mWebView, mZoomButtonsController);  			
				} catch (IllegalArgumentException e) {  				
					e.printStackTrace();  			
				} catch (IllegalAccessException e) {  				
					e.printStackTrace();  				
				}  	
			} catch (SecurityException e) {  				
				e.printStackTrace();  			
			} catch (NoSuchFieldException e) {  				
				e.printStackTrace();  			
			}  
	} 
	
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnShare:
				// The title serves as both the share title and the share text.
				CommonUtils.showShare(this, title, title, webUrl, shareIcon);
				break;
			default:
				break;
		}
	}

}
