/*
 * Clears areaSizeEdit each time the watched view gains focus, so the user types into an empty
 * field; losing focus changes nothing.
 */
package com.jy510.house;

import android.view.View;

class CopyHouseClearY2FocusListener implements View.OnFocusChangeListener {
    final CopyHouseBaseActivity activity;

    CopyHouseClearY2FocusListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.areaSizeEdit.setText("");
        }
    }
}
