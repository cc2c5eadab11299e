/*
 * Confirm handler for the area picker popup: writes the popup's selected key into areaText, may
 * also fill locationEdit, then dismisses the popup.
 */
package com.jy510.house;

import android.view.View;

/**
 * 此内部类用于区域选择弹出框确认按钮
 */
class AreaConfirmListener implements View.OnClickListener {
	final CopyHouseBaseActivity activity;

	AreaConfirmListener(CopyHouseBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.areaText.setText(activity.areaPopup.getSelectedKey());
		// This runs only when the community text matches one of the two fixed labels; e.g. label L
		// with key K gives "L(K)".
		if (activity.communityText.getText().equals("江阴市区")
				|| activity.communityText.getText().equals("江阴乡镇")) {
			activity.locationEdit.setText(activity.communityText.getText()
					+ "(" + activity.areaPopup.getSelectedKey() + ")");
		}
		activity.areaPopup.dismiss();
	}
}
