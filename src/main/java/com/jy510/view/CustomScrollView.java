/*
 * A ScrollView without fading edges that lets mainly horizontal drags pass to its children and
 * reports each scroll change to one optional listener. onInterceptTouchEvent sums the absolute x
 * and y movement since each ACTION_DOWN. It declines to intercept while the horizontal sum is
 * larger; otherwise ScrollView's own logic decides.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomScrollView extends android.widget.ScrollView {

	public interface OnScrollChangedListener{
		void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
	}
	
	private OnScrollChangedListener scrollListener = null;
	private float totalDx;
	private float totalDy;
	private float lastX;
	private float lastY;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 让ScrollView没有上下的阴影
		this.setFadingEdgeLength(0);
	}
	
	private GestureDetector gestureDetector = new GestureDetector(
			new ScrollDirectionDetector());
 
	/**
	 * Gesture listener whose onScroll answers true when a step moves more vertically than
	 * horizontally.
	 */
	class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// 判断上下滑动
			if (Math.abs(distanceY) > Math.abs(distanceX)){
				return true;
			}
			return false;
		}
 
	}
	
	 public boolean onInterceptTouchEvent(MotionEvent ev) {
		    switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN: {
	        	// Reset at each finger-down so that direction is judged from this gesture only.
	        	totalDx = totalDy =0;
	        	lastX = ev.getX();
	        	lastY = ev.getY();
		        break;
	        }
	 
	        case MotionEvent.ACTION_MOVE: {
	        	float xV = ev.getX();
	        	float yV = ev.getY();
	        	// Sums are built from absolute steps, so back-and-forth motion still counts. Steps
	        	// of (+5,+2) then (-4,+3) give totalDx 9 and totalDy 5, so the event is not
	        	// intercepted; equal sums fall through to super.
	        	totalDx += Math.abs(xV - lastX);
	        	totalDy +=Math.abs(yV - lastY);
	        	lastX = xV;
	        	lastY = yV;
	        	// 横向滑动为主时不拦截
	        	if(totalDx > totalDy)
	        		return false;
	        }
		        break;
		    }
		    return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.scrollListener = listener;
	}
}
