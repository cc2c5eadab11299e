/*
 * Confirm for decorationPicker: copies its selected text into decorationText, then dismisses the
 * picker and leaves other fields untouched.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoOrientationPopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoOrientationPopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.decorationText.setText(activity.decorationPicker
                .getSelectedText());
        activity.decorationPicker.dismiss();
    }

}
