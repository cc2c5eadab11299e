package com.jy510.house;

import android.view.View;

class FirstOptionConfirmListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	FirstOptionConfirmListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// Copies the property type choice into propertyTypeView and closes its popup.
		activity.propertyTypeView.setText(activity.propertyTypePopup.getSelectedText());
		activity.propertyTypePopup.dismiss();
	}
}
