/*
 * Stops the activity's scroll view from taking over gestures on the touched view. Every event
 * except ACTION_UP blocks parent interception, and ACTION_UP allows it again. Returning false lets
 * the view handle the touch itself.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

// 触摸时禁止父控件拦截触摸事件，手指抬起时恢复
class InterceptTouchListener implements View.OnTouchListener {
	final HouseMarketDetailActivity activity;
	
	InterceptTouchListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP){
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
        }else{
        	activity.scrollView.requestDisallowInterceptTouchEvent(true);
        }
		return false;
	}
	
}
