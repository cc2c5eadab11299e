package com.jy510.house;

import android.view.View;

class FifthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FifthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the facilities choice into fifthOptionText and closes its popup.
		activity.fifthOptionText.setText(activity.fifthOption.getSelectedTitles());
		activity.fifthOption.dismiss();
	}
}
