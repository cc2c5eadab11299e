/*
 * Click handler that passes every click straight to ChangeHeadActivity.pickPhoto, ignoring which
 * view was clicked.
 */
package com.jy510.house;

import android.view.View;

class ChangeHeadClickListener3 implements View.OnClickListener {
    final ChangeHeadActivity activity;
    ChangeHeadClickListener3(ChangeHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickPhoto();
    }
}
