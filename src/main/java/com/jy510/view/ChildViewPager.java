/*
 * Turns a ViewPager into one that takes every touch itself and reports taps. onInterceptTouchEvent
 * claims each event, and onTouchEvent stops the parent from intercepting while a finger is down or
 * moving. An up at exactly the down position goes to the SingleTapListener instead of paging.
 */
package com.jy510.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
    
    /**
     * Position of the latest ACTION_DOWN, kept between events so that ACTION_UP can compare
     * against it.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
	
    SingleTapListener tapListener;
    
    public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 拦截所有触摸事件,交给本ViewPager的onTouchEvent处理
	 */
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return true;
	}    
	
	public boolean onTouchEvent(MotionEvent ev) { 
		boolean ret = true;
		
		curP.x = ev.getX();
		curP.y = ev.getY();
		
	    if(ev.getAction() == MotionEvent.ACTION_DOWN) {   
	    	downP.x = ev.getX();
	    	downP.y = ev.getY();
	        getParent().requestDisallowInterceptTouchEvent(true);
	    } 
	    if(ev.getAction() == MotionEvent.ACTION_MOVE) {   
	        getParent().requestDisallowInterceptTouchEvent(true); 
	    }  
	    // 抬起位置与按下位置相同视为单击
	    if(ev.getAction() == MotionEvent.ACTION_UP && downP.x == curP.x && downP.y == curP.y) {
	    	// A tap skips super.onTouchEvent, so the pager never sees this ACTION_UP; any
	    	// movement, even one pixel, makes it an ordinary up.
	    	this.invokeTapListener();
	    } else {
	    	ret = super.onTouchEvent(ev);
	    }
	    return ret;
	}  
	
	public void invokeTapListener(){
    	if(tapListener != null){
    		tapListener.onSingleTap();
    	}
    }
	
	public interface SingleTapListener{
    	/**
    	 * 在点击时实现,其他动作无效
    	 */
    	public void onSingleTap();	
	} 
	
	public void setOnTapListener(SingleTapListener tapListener) {
	  this.tapListener = tapListener;
	}
}
