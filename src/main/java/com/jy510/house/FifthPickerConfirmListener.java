package com.jy510.house;

import android.view.View;

class FifthPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    FifthPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the equipment popup's selected titles in the field, then closes the popup.
        activity.equipmentText.setText(activity.equipmentPopup.getSelectedTitles());
        activity.equipmentPopup.dismiss();
    }
}
