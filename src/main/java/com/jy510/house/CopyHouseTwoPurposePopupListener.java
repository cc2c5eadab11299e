/*
 * Confirm for propertyTypePicker: writes its selected text into propertyTypeText and closes the
 * picker, leaving other fields unchanged.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoPurposePopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoPurposePopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.propertyTypeText.setText(activity.propertyTypePicker
                .getSelectedText());
        activity.propertyTypePicker.dismiss();
    }

}
