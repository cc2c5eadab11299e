/*
 * Final step of the room, living-room and bathroom chain. It writes the bathroom picker's selected
 * index into bathroomInput and dismisses the picker; no further picker opens.
 */
package com.jy510.house;

import android.view.View;

class RoomPickerConfirmListener implements View.OnClickListener {
    final SourceHouseBaseActivity activity;

    RoomPickerConfirmListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.bathroomInput.setText(Integer.toString(this.activity.bathroomPopup.getSelectedIndex()));
        this.activity.bathroomPopup.dismiss();
    }
}
