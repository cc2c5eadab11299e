/*
 * A ScrollView that passes every scroll-offset change to one optional listener, along with itself
 * and the new and old offsets.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;

public class ObservableScrollView extends android.widget.ScrollView {

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 滚动位置变化监听
	 */
	public interface OnScrollListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private OnScrollListener scrollListener = null;

	/**
	 * Replaces any earlier listener; null stops the callbacks.
	 */
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the view's own scroll handling is done before the listener sees the
		// change.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

}
