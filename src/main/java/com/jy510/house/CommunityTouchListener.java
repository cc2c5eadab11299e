/*
 * Stops the outer scrollView of CommunityDetailActivity from intercepting touches while a gesture
 * on this view is in progress, and lets it intercept again on ACTION_UP.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时禁止外层 scrollView 拦截触摸事件，抬起时恢复
 */
class CommunityTouchListener implements View.OnTouchListener {
	final CommunityDetailActivity activity;

	CommunityTouchListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			activity.scrollView.requestDisallowInterceptTouchEvent(true);
		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}
}
