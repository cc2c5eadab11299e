package com.jy510.house;

import android.view.View;

class FirstPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    FirstPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the property type popup's selected text in the field, then closes the popup.
        activity.propertyTypeText.setText(activity.propertyTypePopup.getSelectedText());
        activity.propertyTypePopup.dismiss();
    }
}
