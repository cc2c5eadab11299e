/*
 * First step of the school selection: copies the primary-school choice into primarySchoolText,
 * closes that popup, then opens the middle-school popup at the bottom of lvMain.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class ShowSecondPopupClickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	ShowSecondPopupClickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.primarySchoolText.setText(activity.primarySchoolPopup.getSelectedText());
		activity.primarySchoolPopup.dismiss();

		// 二级联动
		activity.middleSchoolPopup.showAtLocation(activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
