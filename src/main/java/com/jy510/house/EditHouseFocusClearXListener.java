/*
 * Clears totalFloorEdit each time the watched view gains focus, so the user types into an empty
 * field; losing focus changes nothing.
 */
package com.jy510.house;

import android.view.View;

class EditHouseFocusClearXListener implements View.OnFocusChangeListener {
    final EditHouseBaseActivity activity;

    EditHouseFocusClearXListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.totalFloorEdit.setText("");
        }
    }
}
