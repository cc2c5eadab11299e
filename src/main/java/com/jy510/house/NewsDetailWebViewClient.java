/*
 * Manages page loads in NewsDetailActivity's WebView. Each page start shows a loading dialog. Each
 * finish dismisses the dialog and injects a script that joins the alt text of all img tags with
 * ';'. The script also makes each image call window.imagelistner.openImage with that list and its
 * own alt.
 */
package com.jy510.house;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jy510.util.LoadingDialog;

class NewsDetailWebViewClient extends WebViewClient {

	final NewsDetailActivity activity;
	
	/**
	 * Holds at most one dialog: onPageStarted dismisses a leftover one before creating the next,
	 * and onPageFinished clears the reference.
	 */
	private LoadingDialog loadingDialog = null;
	
	NewsDetailWebViewClient(NewsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// forward image clicks on the page to the JavaScript bridge
		activity.webView.loadUrl("javascript:(function(){ " +
    			"var objs = document.getElementsByTagName(\"img\");  " +
    			"var imgs; " +
    			"for(var i=0;i<objs.length;i++)   " +
    			"{ " +
    			"if(i==0) {imgs = objs[i].alt;} else {imgs = imgs + \";\" + objs[i].alt;}" +
    			" } " +
    			" for(var i=0;i<objs.length;i++)   {" +
    			"    objs[i].onclick=function()      " +
    			"{          " +
    			"window.imagelistner.openImage(imgs,this.alt);      }" +
    			";  }" +
    			"})()");
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = LoadingDialog.createDialog(activity);
		loadingDialog.show();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps link navigation inside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
}
