/*
 * Countdown text that schedules itself with postDelayed: while running is set, each run takes one
 * second off, borrowing from minutes, hours and days, shows the four numbers and reposts itself
 * after one second.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable{
	private long days;
	private long hours; 
	private long minutes; 
	private long seconds;
	private boolean running = false;  
	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	// 倒计时减少一秒，依次向分、时、天借位
	private void tick() { 
		seconds--;
		if (seconds < 0) {
			minutes--;
			seconds = 59;
			if (minutes < 0){
				minutes = 59;
				hours--;
				if (hours < 0){
					hours = 23;
					days--;
				}
			}
		}
	} 
	
	@Override
	public void run() {
		if(running){
			tick();
			// The numbers are joined with no separators; 0, 23, 59, 59 shows "0235959".
			TimerTextView.this.setText(days + ""+ hours + ""+ minutes+ ""+ seconds+ "");
			postDelayed(this, 1000);  
	    }else{
			// Removes any pending run of this timer.
			removeCallbacks(this); 
	    }
	}

}
