/*
 * Confirm handler for the wei picker popup: writes the selected index as a decimal string into
 * weiEdit (e.g. 3 becomes "3"), then dismisses the popup.
 */
package com.jy510.house;

import android.view.View;

/**
 * 此内部类用于选择弹出框确认按钮
 */
class PickerConfirmListener implements View.OnClickListener {
	final CopyHouseBaseActivity activity;

	PickerConfirmListener(CopyHouseBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.weiEdit.setText(activity.weiPopup.getSelectedIndex() + "");
		activity.weiPopup.dismiss();
	}
}
