/*
 * Confirms the room picker. It writes the picker's selected index into the room field as text,
 * closes the picker, and then opens the living-room picker at the bottom centre of lvMain, so the
 * next choice follows straight on.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class AreaChainedPickerListener implements View.OnClickListener {
    final SourceHouseBaseActivity activity;

    AreaChainedPickerListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.roomInput.setText(Integer.toString(this.activity.roomPopup.getSelectedIndex()));
        this.activity.roomPopup.dismiss();
        this.activity.livingRoomPopup.showAtLocation(this.activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
