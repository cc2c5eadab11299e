/*
 * Second step of the room-count popup chain. It stores tingPopup's selected index in tingEdit as
 * text, closes the popup and opens weiPopup at the bottom centre of the window.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class CopyHouseFloorPopupListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHouseFloorPopupListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.tingEdit.setText(String.valueOf(activity.tingPopup.getSelectedIndex()));
        activity.tingPopup.dismiss();
        activity.weiPopup.showAtLocation(activity.findViewById(R.id.lvMain),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
