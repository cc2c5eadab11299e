/*
 * Confirms the decoration popup. It writes getSelectedText into decorationView and then dismisses
 * the popup on SourceHouseBaseTwoActivity, without opening another picker.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmFourListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmFourListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.decorationView.setText(this.activity.decorationPopup.getSelectedText());
        this.activity.decorationPopup.dismiss();
    }
}
