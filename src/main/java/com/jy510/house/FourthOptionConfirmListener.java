package com.jy510.house;

import android.view.View;

class FourthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FourthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the usage choice into usageView and closes its popup.
		activity.usageView.setText(activity.usagePopup.getSelectedTitles());
		activity.usagePopup.dismiss();
	}
}
