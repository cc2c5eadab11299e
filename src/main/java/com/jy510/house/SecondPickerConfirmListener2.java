/*
 * Second step of the school selection: copies the middle-school popup's selected text into
 * middleSchoolText and closes that popup.
 */
package com.jy510.house;

import android.view.View;

class SecondPickerConfirmListener2 implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	SecondPickerConfirmListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.middleSchoolText.setText(activity.middleSchoolPopup.getSelectedText());
		activity.middleSchoolPopup.dismiss();
	}
}
