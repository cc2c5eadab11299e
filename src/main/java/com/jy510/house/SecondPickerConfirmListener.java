package com.jy510.house;

import android.view.View;

class SecondPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    SecondPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the business format popup's selected text in the field, then closes the popup.
        activity.businessFormatText.setText(activity.businessFormatPopup.getSelectedText());
        activity.businessFormatPopup.dismiss();
    }
}
