/*
 * Shows one news article in a web view. The newsId extra builds two page addresses: the one with a
 * source=app query is loaded, and the plain one is used for sharing. onCreate turns on JavaScript
 * and zoom without the built-in controls, and sets a wide-viewport single-column layout. It also
 * attaches a download listener and a JavaScript bridge whose openImage opens ImagePagerActivity at
 * the tapped image. onClick handles the share button. setZoomControlGone replaces a web view's
 * private zoom controller through reflection.
 */
package com.jy510.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.jy510.util.CommonUtils;
import com.jy510.view.ProgressWebView;

import java.lang.reflect.Field;

public class NewsDetailActivity extends BaseActivity
{
    ProgressWebView webView;
    private String newsId;
    private String title;
    private String url;
    private String appUrl;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
        title = intent.getStringExtra("title");
        imgUrl = intent.getStringExtra("imgUrl");
        url = "http://m.house.example/mnews-view-" + newsId + ".html";
        // appUrl differs from url only by the source=app query. appUrl is what gets displayed, and
        // url is what gets shared.
        appUrl = "http://m.house.example/mnews-view-" + newsId + ".html?source=app";

        webView = (ProgressWebView) findViewById(R.id.webView1);
        webView.setWebViewClient(new NewsDetailWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);// 是否使用JS
        webView.getSettings().setSupportZoom(true);// 是否可以缩放
        webView.getSettings().setBuiltInZoomControls(false);// 不使用内置缩放控件
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setDownloadListener(new DownloadStartListener(this));
        // Page JavaScript reaches JsImageBridge.openImage under the object name "imagelistner".
        webView.addJavascriptInterface(new JsImageBridge(this), "imagelistner");
        webView.loadUrl(appUrl);
    }

    public void setZoomControlGone(View view)
    {
        Class classType;
        Field field;
        try
        {
            classType = WebView.class;
            // The private field is looked up by name. If the running platform has no such field,
            // NoSuchFieldException is caught and printed, and the view is left unchanged.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            // A new controller tied to the given view has its zoom controls hidden. It is then
            // stored into the field, so the view uses it in place of its own.
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
                    view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try
            {
                field.set(view, mZoomButtonsController);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btnShare:
            // The title is passed as both the share title and the text, with the address that has
            // no source=app query.
            CommonUtils.showShare(this, title, title, url, imgUrl);
            break;
        }
    }

    static class JsImageBridge
    {
        private Context context;

        public JsImageBridge(Context context)
        {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imageUrls, String img)
        {
            int index = 0;
            // imageUrls is a ";"-separated list, and index becomes the first entry equal to img,
            // or 0 if none matches. For "a.jpg;b.jpg;c.jpg" with img "b.jpg", index is 1.
            String urls[] = imageUrls.split(";");
            for (int i = 0; i < urls.length; i++)
            {
                if (urls[i].equals(img))
                {
                    index = i;
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", index);
            intent.setClass(context, ImagePagerActivity.class);
            // context is the activity passed in onCreate, so the image pager is started from that
            // activity.
            context.startActivity(intent);
        }
    }
}
