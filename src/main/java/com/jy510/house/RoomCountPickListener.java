/*
 * Last step of the room-count chain: writes the bathroom picker's selected index into
 * bathroomsEdit as text and closes that popup, opening no further picker.
 */
package com.jy510.house;

import android.view.View;

class RoomCountPickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	RoomCountPickListener(SourceHouseLogoutBaseActivity sourceHouseLogoutBaseActivity) {
		this.activity = sourceHouseLogoutBaseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.bathroomsEdit.setText(activity.bathroomPopup.getSelectedIndex() + "");
		activity.bathroomPopup.dismiss();
	}
}
