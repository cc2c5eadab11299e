/*
 * Lets the map on the old-house detail page pan freely: on any touch action but ACTION_UP the
 * outer scrollView may not intercept, and on ACTION_UP interception is allowed again.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸地图时不让外层滚动视图拦截手势，抬起手指后恢复
 */
class ScrollViewTouchListener implements View.OnTouchListener {

	final OldHouseDetailActivity activity;

	ScrollViewTouchListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			activity.scrollView.requestDisallowInterceptTouchEvent(true);
		}
		// 返回false，地图仍处理该事件
		return false;
	}

}
