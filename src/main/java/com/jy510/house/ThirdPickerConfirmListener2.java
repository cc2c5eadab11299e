/*
 * First step of the room-count chain: writes the room picker's selected index into roomsEdit,
 * closes that popup and opens the living-room picker, which then opens the bathroom picker.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class ThirdPickerConfirmListener2 implements View.OnClickListener {

	final SourceHouseLogoutBaseActivity activity;

	ThirdPickerConfirmListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.roomsEdit.setText(activity.roomPopup.getSelectedIndex() + "");
		activity.roomPopup.dismiss();

		activity.livingRoomPopup.showAtLocation(activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
