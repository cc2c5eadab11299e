/*
 * A ViewPager whose intercept step swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by ViewPager.
 */
package com.jy510.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context arg0) {
		super(arg0);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// If super throws, ret stays false, so the event is left to the child and touch dispatch
		// continues.
		boolean ret = false;
		try {
			ret = super.onInterceptTouchEvent(arg0);
		}catch(IllegalArgumentException e) {} catch( ArrayIndexOutOfBoundsException e) {}
		return ret;
	}
}
