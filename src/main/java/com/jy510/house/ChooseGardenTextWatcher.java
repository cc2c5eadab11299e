/*
 * Passes every edit of the search box to ChooseGardenActivity.filterGardens. It sends the box's
 * whole current text, not only the changed part, including an empty string after everything is
 * deleted.
 */
package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化时按输入值过滤小区列表。
 */
class ChooseGardenTextWatcher implements TextWatcher {

	final ChooseGardenActivity activity;

	ChooseGardenTextWatcher(ChooseGardenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterGardens(s.toString());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
