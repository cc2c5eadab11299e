/*
 * Keeps the scroll view from intercepting events while a touch is in progress on the view this
 * listener is attached to.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

class DetailScrollTouchListener implements View.OnTouchListener {

	final RentHouseDetailActivity activity;

	DetailScrollTouchListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_UP clears the flag, and every other action sets it. Returning false lets the
		// view still handle the event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			activity.scrollView.requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}

}
