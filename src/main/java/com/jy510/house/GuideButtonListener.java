/*
 * Ends the guide screen through GuideActivity.finishGuide when the guide's button is tapped.
 */
package com.jy510.house;

import android.view.View;

class GuideButtonListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideButtonListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishGuide();
    }
}
