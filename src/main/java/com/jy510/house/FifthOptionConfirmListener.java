package com.jy510.house;

import android.view.View;

class FifthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FifthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the facilities choice into facilitiesView and closes its popup.
		activity.facilitiesView.setText(activity.facilitiesPopup.getSelectedTitles());
		activity.facilitiesPopup.dismiss();
	}
}
