/*
 * Stops activity.scrollView from intercepting a gesture on the attached view until the finger
 * lifts.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

class ScrollInterceptTouchListener implements View.OnTouchListener {

	final NewHouseDetailActivity activity;
	
	ScrollInterceptTouchListener(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent ev) {   
        int action = ev.getAction();
        if(action == MotionEvent.ACTION_UP){
            activity.scrollView.requestDisallowInterceptTouchEvent(false); 
        } else {
            activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the view's own handling, so its scrolling and clicks
        // still work.
        return false;
    }

}
