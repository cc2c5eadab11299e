/*
 * Middle step of the room-count chain: stores livingRoomPopup's selected index in livingRoomEdit
 * and closes it. It then shows bathroomPopup, which EditHouseAreaPopupListener confirms.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class EditHouseFloorPopupListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseFloorPopupListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.livingRoomEdit.setText(String.valueOf(activity.livingRoomPopup
                .getSelectedIndex()));
        activity.livingRoomPopup.dismiss();
        activity.bathroomPopup.showAtLocation(
                activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
