/*
 * Click handler that passes straight to ChangeHeadActivity.takePhoto() and has no checks or state
 * of its own.
 */
package com.jy510.house;

import android.view.View;

class ChangeHeadClickListener2 implements View.OnClickListener {
    final ChangeHeadActivity activity;

    ChangeHeadClickListener2(ChangeHeadActivity changeheadactivity) {
        this.activity = changeheadactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.takePhoto();
    }
}
