/*
 * Base activity giving subclasses a back handler, an empty onClick hook for layout click
 * attributes, a helper to hide the back button, and a night-mode brightness switch.
 */
package com.jy510.house;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * 普通页面的基类。子类自己setContentView，标题栏的返回按钮btnBack用android:onClick="onBack"，
 * 其他按钮用android:onClick="onClick"。
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * setContentView之后调用：showBack为false时隐藏返回按钮(底部标签页)
	 */
	protected void initBaseView(boolean showBack) {
		View back = findViewById(R.id.btnBack);
		// Layouts without btnBack are skipped, so this can be called on screens with no title bar.
		if (back != null) {
			back.setVisibility(showBack ? View.VISIBLE : View.GONE);
		}
	}

	/** 夜间模式调暗屏幕，日间模式用系统亮度 */
	protected void setNightMode(boolean night) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Night mode sets 0.2, a fifth of full brightness; BRIGHTNESS_OVERRIDE_NONE hands control
		// back to the system setting.
		params.screenBrightness = night ? 0.2f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getWindow().setAttributes(params);
	}

	/** 返回按钮 */
	public void onBack(View v) {
		// Checks the id, so another view wired to onBack does nothing.
		if (v.getId() == R.id.btnBack) {
			finish();
		}
	}

	/** 子类处理自己的按钮 */
	public void onClick(View v) {
	}
}
