/*
 * The listener runs before dismiss(), while the popup is still showing.
 */
package com.jy510.popwindow;

import android.view.View;

// "确定"：回调所选标题，然后关闭窗口
class MultiPickerConfirmListener implements View.OnClickListener {
	final MultiPickerPopup popup;

	MultiPickerConfirmListener(MultiPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.pickerListener.onClick(popup.getSelectedTitles());
		popup.dismiss();
	}
}
