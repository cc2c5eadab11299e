package com.jy510.house;

import android.view.View;

class FourthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FourthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the usage choice into fourthOptionText and closes its popup.
		activity.fourthOptionText.setText(activity.fourthOption.getSelectedTitles());
		activity.fourthOption.dismiss();
	}
}
