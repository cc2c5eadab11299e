/*
 * The listener runs before dismiss(), while the popup is still showing.
 */
package com.jy510.popwindow;

import android.view.View;

// "确定"：回调所选文字，然后关闭窗口
class SinglePickerConfirmListener implements View.OnClickListener {
	final SinglePickerPopup popup;

	SinglePickerConfirmListener(SinglePickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.pickerListener.onClick(popup.getSelectedText());
		popup.dismiss();
	}
}
