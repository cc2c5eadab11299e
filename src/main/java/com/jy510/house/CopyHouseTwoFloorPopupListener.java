/*
 * Confirm for usagePicker: writes the text from getSelectedTitles into usageText and closes the
 * picker; nothing else on the activity changes.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoFloorPopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoFloorPopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.usageText.setText(activity.usagePicker.getSelectedTitles());
        activity.usagePicker.dismiss();
    }
}
