/*
 * Confirms the first popup of the room-count chain. It writes shiPopup's selected index into
 * shiEdit as text (index 2 becomes "2"), then opens tingPopup at the bottom centre, and
 * CopyHouseFloorPopupListener confirms that popup.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class CopyHouseAreaPopupListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHouseAreaPopupListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shiEdit.setText(String.valueOf(activity.shiPopup.getSelectedIndex()));
        activity.shiPopup.dismiss();
        activity.tingPopup.showAtLocation(
                activity.findViewById(R.id.lvMain),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
