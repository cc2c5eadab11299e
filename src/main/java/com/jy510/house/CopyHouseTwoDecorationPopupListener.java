/*
 * Confirm for statusPicker: copies its selected text into statusText and closes the picker, so the
 * field shows the last confirmed choice.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseTwoDecorationPopupListener implements View.OnClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoDecorationPopupListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.statusText.setText(activity.statusPicker.getSelectedText());
        activity.statusPicker.dismiss();
    }

}
