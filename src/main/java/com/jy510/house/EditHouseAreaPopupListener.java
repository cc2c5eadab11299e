/*
 * Last step of the room-count chain on the edit screen: writes bathroomPopup's selected index into
 * bathroomEdit as text and closes the popup.
 */
package com.jy510.house;

import android.view.View;

class EditHouseAreaPopupListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseAreaPopupListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.bathroomEdit.setText(String.valueOf(activity.bathroomPopup
                .getSelectedIndex()));
        activity.bathroomPopup.dismiss();
    }
}
