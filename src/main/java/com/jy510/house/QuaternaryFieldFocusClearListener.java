/*
 * When the view this listens to gains focus, priceInput is emptied; losing focus leaves its text
 * as it is.
 */
package com.jy510.house;

import android.view.View;

class QuaternaryFieldFocusClearListener implements View.OnFocusChangeListener {
    final  SourceHouseBaseActivity activity;

    QuaternaryFieldFocusClearListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            this.activity.priceInput.setText("");
    }
}
