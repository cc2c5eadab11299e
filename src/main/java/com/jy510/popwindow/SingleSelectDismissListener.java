/*
 * Closes the SingleSelectPopWindow it was built with; the popup attaches it to its close button.
 */
package com.jy510.popwindow;

import android.view.View;

/**
 * 单选筛选列表关闭事件
 * 
 */
class SingleSelectDismissListener implements android.view.View.OnClickListener {
	final SingleSelectPopWindow popup;

	SingleSelectDismissListener(SingleSelectPopWindow popupwindow) {
		popup = popupwindow;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
