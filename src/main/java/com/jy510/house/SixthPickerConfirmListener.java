package com.jy510.house;

import android.view.View;

class SixthPickerConfirmListener implements View.OnClickListener {

    final EditHouseBaseTwoActivity activity;

    SixthPickerConfirmListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the validity popup's selected text in the field, then closes the popup.
        activity.validityText.setText(activity.validityPopup.getSelectedText());
        activity.validityPopup.dismiss();
    }
}
