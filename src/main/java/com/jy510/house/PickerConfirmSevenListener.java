/*
 * Confirms the validity popup. It copies getSelectedText into validityView and then dismisses the
 * popup; no other picker follows.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmSevenListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmSevenListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.validityView.setText(this.activity.validityPopup.getSelectedText());
        this.activity.validityPopup.dismiss();
    }
}
