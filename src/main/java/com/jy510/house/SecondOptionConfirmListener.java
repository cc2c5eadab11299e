package com.jy510.house;

import android.view.View;

class SecondOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	SecondOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the status choice into secondOptionText and closes its popup.
		activity.secondOptionText.setText(activity.secondOption.getSelectedText());
		activity.secondOption.dismiss();
	}
}
