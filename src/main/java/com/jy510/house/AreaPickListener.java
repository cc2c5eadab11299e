/*
 * Confirm handler for the area popup: copies the selected key into districtText, rebuilds
 * locationEdit for two community values, then closes the popup.
 */
package com.jy510.house;

import android.view.View;

class AreaPickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	AreaPickListener(SourceHouseLogoutBaseActivity sourceHouseLogoutBaseActivity) {
		this.activity = sourceHouseLogoutBaseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.districtText.setText(activity.areaPopup.getSelectedKey());
		// Only for these two community values is the location rebuilt, as community plus key in
		// parentheses: community 江阴市区 with key X gives 江阴市区(X).
		if (activity.communityText.getText().equals("江阴市区") || activity.communityText.getText().equals("江阴乡镇")) {
			activity.locationEdit.setText(activity.communityText.getText().toString() + "(" + activity.areaPopup.getSelectedKey() + ")");
		}
		activity.areaPopup.dismiss();
	}
}
