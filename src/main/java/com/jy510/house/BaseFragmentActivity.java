/*
 * FragmentActivity base for screens that host fragments. Its onBack handler closes the screen only
 * when btnBack is the clicked view.
 */
package com.jy510.house;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 使用Fragment(选择图片的ActionSheet)的页面的基类，标题栏的返回按钮btnBack用android:onClick="onBack"
 */
public class BaseFragmentActivity extends FragmentActivity {

	/** 返回按钮 */
	public void onBack(View view) {
		if (view.getId() == R.id.btnBack) {
			finish();
		}
	}
}
