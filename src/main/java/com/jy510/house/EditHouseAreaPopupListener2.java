/*
 * First step of the room-count chain on the edit screen. It stores roomPopup's selected index in
 * roomEdit (index 3 becomes "3"), closes it and opens livingRoomPopup at the bottom centre.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class EditHouseAreaPopupListener2 implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseAreaPopupListener2(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.roomEdit.setText(String.valueOf(activity.roomPopup.getSelectedIndex()));
        activity.roomPopup.dismiss();
        activity.livingRoomPopup.showAtLocation(
                activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
