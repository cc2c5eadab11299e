package com.jy510.house;

import android.view.View;

class SixthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	SixthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the validity choice into sixOptionText and closes its popup.
		activity.sixOptionText.setText(activity.sixthOption.getSelectedText());
		activity.sixthOption.dismiss();
	}
}
