/*
 * Confirm for validityPicker: copies its selected text into validityText and closes the picker;
 * nothing else on the activity changes.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoYearPopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoYearPopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.validityText.setText(activity.validityPicker.getSelectedText());
        activity.validityPicker.dismiss();
    }

}
