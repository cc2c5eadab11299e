/*
 * Shows the splash layout and, after SPLASH_DELAY, runs LoadingRedirectTask through handler.
 */
package com.jy510.house;

import android.os.Bundle;
import android.os.Handler;

/**
 * 启动页：显示片刻后进入引导页(第一次启动)或广告页
 */
public class LoadingActivity extends BaseActivity {

	// 启动页停留的时间(毫秒)
	private static final long SPLASH_DELAY = 2000;

	/**
	 * The handler is created as the activity is constructed, so it is bound to that thread's
	 * looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);

		handler.postDelayed(new LoadingRedirectTask(this), SPLASH_DELAY);
	}
}
