package com.jy510.house;

import android.view.View;

class ThirdOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	ThirdOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the decoration choice into thirdOptionText and closes its popup.
		activity.thirdOptionText.setText(activity.thirdOption.getSelectedText());
		activity.thirdOption.dismiss();
	}
}
