/*
 * Confirms the nature popup. It writes getSelectedText into natureView and then dismisses the
 * popup; no other picker is opened afterwards.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmTwoListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmTwoListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.natureView.setText(this.activity.naturePopup.getSelectedText());
        this.activity.naturePopup.dismiss();
    }
}
