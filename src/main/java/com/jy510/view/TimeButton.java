/*
 * Counts a button down for 60 seconds. startCountdown stores the end time in the static
 * TimeButtonInfo.map under the hosting context's class name plus the view id, disables the button
 * and calls run, which reposts itself each second with the seconds left until time is up;
 * resetCountdown then removes the entry and restores the text read at construction. restoreState
 * resumes a stored countdown on a recreated screen, or drops it if it is already over.
 */
package com.jy510.view;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import com.jy510.entity.TimeButtonInfo;

import java.util.HashMap;

/**
 * 获取短信验证码的倒计时按钮。倒计时中按钮不可点，显示剩余秒数，结束后恢复原文字。
 * 正在进行的倒计时以“界面类名:按钮id”为键、结束时刻为值记在TimeButtonInfo.map中，
 * 界面重新创建后restoreState接着倒数。
 */
public class TimeButton extends Button implements Runnable {

	/** 倒计时长度（毫秒） */
	private static final long COUNTDOWN_LENGTH = 60 * 1000;

	private CharSequence normalText;
	private long endTime;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalText = getText();
	}

	private String mapKey() {
		return getContext().getClass().getName() + ":" + getId();
	}

	/**
	 * 若本界面的倒计时还没结束，接着倒数
	 */
	public void restoreState(Bundle savedInstanceState) {
		if (TimeButtonInfo.map == null) {
			return;
		}
		Long end = TimeButtonInfo.map.get(mapKey());
		if (end == null) {
			return;
		}
		if (end <= SystemClock.elapsedRealtime()) {
			TimeButtonInfo.map.remove(mapKey());
			return;
		}
		endTime = end;
		setEnabled(false);
		removeCallbacks(this);
		run();
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		if (TimeButtonInfo.map == null) {
			TimeButtonInfo.map = new HashMap<String, Long>();
		}
		endTime = SystemClock.elapsedRealtime() + COUNTDOWN_LENGTH;
		TimeButtonInfo.map.put(mapKey(), endTime);
		setEnabled(false);
		removeCallbacks(this);
		run();
	}

	/**
	 * 停止倒计时，按钮恢复可点
	 */
	public void resetCountdown() {
		removeCallbacks(this);
		if (TimeButtonInfo.map != null) {
			TimeButtonInfo.map.remove(mapKey());
		}
		setText(normalText);
		setEnabled(true);
	}

	@Override
	public void run() {
		// Rounds up: 59,001 ms left shows 60 and 1 ms shows 1, so the countdown ends only at 0 or
		// below.
		long seconds = (endTime - SystemClock.elapsedRealtime() + 999) / 1000;
		if (seconds <= 0) {
			resetCountdown();
			return;
		}
		setText(seconds + "秒后重新获取");
		postDelayed(this, 1000);
	}
}
