/*
 * Confirms the usage popup. It copies the string from getSelectedTitles into usageView and then
 * dismisses the popup; no further picker opens.
 */
package com.jy510.house;

import android.view.View;

class PickerConfirmFiveListener implements View.OnClickListener{
    final SourceHouseBaseTwoActivity activity;

    PickerConfirmFiveListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.usageView.setText(this.activity.usagePopup.getSelectedTitles());
        this.activity.usagePopup.dismiss();
    }
}
