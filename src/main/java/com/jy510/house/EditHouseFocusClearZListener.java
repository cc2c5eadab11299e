/*
 * Clears priceEdit each time the watched view gains focus, so the user types into an empty field;
 * losing focus changes nothing.
 */
package com.jy510.house;

import android.view.View;

class EditHouseFocusClearZListener implements View.OnFocusChangeListener {
    final EditHouseBaseActivity activity;

    EditHouseFocusClearZListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.priceEdit.setText("");
        }
    }
}
