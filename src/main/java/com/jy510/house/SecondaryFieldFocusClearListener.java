/*
 * When the view this listens to gains focus, totalFloorInput is emptied; losing focus leaves its
 * text as it is.
 */
package com.jy510.house;

import android.view.View;

class SecondaryFieldFocusClearListener implements View.OnFocusChangeListener {
    final  SourceHouseBaseActivity activity;

    SecondaryFieldFocusClearListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            this.activity.totalFloorInput.setText("");
    }
}
