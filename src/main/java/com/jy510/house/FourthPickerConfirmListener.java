package com.jy510.house;

import android.view.View;

class FourthPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    FourthPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the usage popup's selected titles in the field, then closes the popup.
        activity.usageText.setText(activity.usagePopup.getSelectedTitles());
        activity.usagePopup.dismiss();
    }
}
