/*
 * WebView that passes every scroll change to an optional public listener, with the new and old
 * horizontal and vertical offsets, so callers can react to page scrolling.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView{
	/** 滚动接口监听 */
	public ScrollListener scrollListener;

	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 滚动监听器
	 */
	public interface ScrollListener {
		public void onScroll(int l, int t, int oldl, int oldt);
	}

	/**
	 * 滚动触发事件
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, only the base WebView handling runs.
		if (scrollListener != null) {
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}


}
