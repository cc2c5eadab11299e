/*
 * Stretches the header picture while the user drags down with the scroll view at its top, and
 * shrinks it back when the finger lifts. Drag progress is kept in the activity's scaling and
 * firstPosition fields, and the release is handed to animatePictureHeight.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

// 焦点图放大触摸监听器
class ImageZoomTouchListener implements View.OnTouchListener {
	final HouseMarketDetailActivity activity;
	
	ImageZoomTouchListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		ViewGroup.LayoutParams params = activity.ivPicture.getLayoutParams();
		switch(event.getAction()){
        case MotionEvent.ACTION_MOVE:
        {
        	// A stretch can only begin when the scroll view is at the top; each move before
        	// scaling starts records the current Y as the start point.
        	if(!activity.scaling){
        		if(activity.scrollView.getScrollY()!=0){
        			break;
        		}
        		activity.firstPosition = event.getY();
        	}
    		// Only 60% of the finger travel is used, and the height keeps a 16:9 ratio. For
    		// example, a screen width of 1080 and a 100 px drag give a distance of 60, a width of
    		// 1140 and a height of 641. An upward drag returns false so the scroll view handles
    		// it.
    		int distance=(int)((event.getY()-activity.firstPosition)*0.6);
    		if (distance>=0) {
    			activity.scaling=true;
    			params.width = activity.displayMetrics.widthPixels + distance;
    			params.height=(activity.displayMetrics.widthPixels+distance)*9/16;
    			activity.ivPicture.setLayoutParams(params);
    			return true;
			} else 
				return false;
        }
		case MotionEvent.ACTION_UP:
		{
    		activity.scaling=false;
    		activity.animatePictureHeight();
    		break;
		}
		};
		return false;
	}

	
}
