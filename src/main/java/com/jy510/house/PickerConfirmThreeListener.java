/*
 * Confirms the status popup. It writes getSelectedText into statusView and then dismisses the
 * popup; no other picker is opened afterwards.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmThreeListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmThreeListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.statusView.setText(this.activity.statusPopup.getSelectedText());
        this.activity.statusPopup.dismiss();
    }
}
