/*
 * Confirm for facilitiesPicker: writes the text from getSelectedTitles into facilitiesText and
 * closes the picker, leaving other fields unchanged.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoTypePopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoTypePopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.facilitiesText.setText(activity.facilitiesPicker
                .getSelectedTitles());
        activity.facilitiesPicker.dismiss();
    }

}
