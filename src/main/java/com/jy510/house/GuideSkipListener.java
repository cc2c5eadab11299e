/*
 * Lets the user skip the guide by calling the same finishGuide as the guide button.
 */
package com.jy510.house;

import android.view.View;

class GuideSkipListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishGuide();
    }
}
