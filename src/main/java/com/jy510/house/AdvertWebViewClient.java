/*
 * Keeps link loads inside the WebView and, after each page load, makes the page's images tappable.
 */
package com.jy510.house;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertWebViewClient extends WebViewClient {

    final AdvertDetailActivity activity;

    AdvertWebViewClient(AdvertDetailActivity activity) {
        this.activity = activity;
    }

    // 为页面中的图片注册点击事件
    @Override
    public void onPageFinished(WebView view, String url) {
        // The script joins all img alt texts with ";" and passes them with the tapped image's alt;
        // for example, alts a, b and c and a tap on b give openImage("a;b;c", "b").
        activity.webView.loadUrl("javascript:(function(){ var objs = document.getElementsByTagName(\"img\");  var imgs; for(var i=0;i<objs.length;i++)   { if(i==0) {imgs = objs[i].alt;} else {imgs = imgs + \";\" + objs[i].alt;} }  for(var i=0;i<objs.length;i++)   {    objs[i].onclick=function()      {          window.imagelistner.openImage(imgs,this.alt);      };  }})()");
        super.onPageFinished(view, url);
    }

    // 防止加载网页时调起系统浏览器
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (null != url && !url.equals("")) {
            view.loadUrl(url);
        }
        // True keeps the URL from being handed elsewhere; a null or empty URL is simply dropped.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
}
