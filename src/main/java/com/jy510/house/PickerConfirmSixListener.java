/*
 * Confirms the config popup. It writes the string from getSelectedTitles into configView and then
 * dismisses the popup; nothing further opens.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmSixListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmSixListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.configView.setText(this.activity.configPopup.getSelectedTitles());
        this.activity.configPopup.dismiss();
    }
}
