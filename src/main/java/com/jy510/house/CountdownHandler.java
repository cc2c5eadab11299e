/*
 * Counts down the activity's timeoutMs by 1000 for each message handled. It sets isFirstLoad to
 * true once the value drops below zero and to false otherwise; sending the messages is done
 * elsewhere.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时，每次收到消息减少 1000 毫秒，小于 0 时置位标志
 */
class CountdownHandler extends Handler {
	final HouseMarketLpActivity activity;
	
	CountdownHandler(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.timeoutMs = activity.timeoutMs - 1000;
		if (activity.timeoutMs < 0) {
			activity.isFirstLoad = true;
		} else {
			activity.isFirstLoad = false;
		}
	}
}
