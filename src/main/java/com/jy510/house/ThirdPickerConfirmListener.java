package com.jy510.house;

import android.view.View;

class ThirdPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    ThirdPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the decoration popup's selected text in the field, then closes the popup.
        activity.decorationText.setText(activity.decorationPopup.getSelectedText());
        activity.decorationPopup.dismiss();
    }
}
