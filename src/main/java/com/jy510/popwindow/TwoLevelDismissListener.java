/*
 * Closes the TwoLevelPopWindow it was built with; the popup attaches it to its list_layout
 * container.
 */
package com.jy510.popwindow;

import android.view.View;

/**
 * 两级列表关闭事件
 *
 */
class TwoLevelDismissListener implements android.view.View.OnClickListener {
	final TwoLevelPopWindow popup;

	TwoLevelDismissListener(TwoLevelPopWindow twolevelpopupwindow) {
		popup = twolevelpopupwindow;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
