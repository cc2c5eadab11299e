package com.jy510.house;

import android.view.View;

class SixthOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	SixthOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the validity choice into validityView and closes its popup.
		activity.validityView.setText(activity.validityPopup.getSelectedText());
		activity.validityPopup.dismiss();
	}
}
