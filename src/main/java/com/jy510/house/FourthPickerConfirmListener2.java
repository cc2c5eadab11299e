/*
 * Second step of the room-count chain: writes the living-room picker's choice into
 * livingRoomsEdit, closes that popup and opens the bathroom picker.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class FourthPickerConfirmListener2 implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	FourthPickerConfirmListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		// The selected index is used as the count itself, so index 2 is written as "2".
		activity.livingRoomsEdit.setText(activity.livingRoomPopup.getSelectedIndex() + "");
		activity.livingRoomPopup.dismiss();

		activity.bathroomPopup.showAtLocation(activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
