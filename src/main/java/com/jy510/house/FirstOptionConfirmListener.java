package com.jy510.house;

import android.view.View;

class FirstOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FirstOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the property type choice into firstOptionText and closes its popup.
		activity.firstOptionText.setText(activity.firstOption.getSelectedText());
		activity.firstOption.dismiss();
	}
}
