/*
 * Focus listener that empties cengAllEdit each time it gains focus, so entry starts blank; losing
 * focus leaves the text untouched.
 */
package com.jy510.house;

import android.view.View;

/**
 * 此内部类用于总层数输入框获得焦点时清空该内容
 */
class ClearCengAllFocusListener implements View.OnFocusChangeListener {
	final CopyHouseBaseActivity activity;

	ClearCengAllFocusListener(CopyHouseBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.cengAllEdit.setText("");
		}
	}
}
