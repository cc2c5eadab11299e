/*
 * Stops the activity's vertical scroll view from intercepting touches while a gesture is under way
 * on the attached view, and releases it on finger-up.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

class BuildingInfoTouchListener implements View.OnTouchListener {
    final BuildingInfoActivity activity;

    BuildingInfoTouchListener(BuildingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.verticalScroll.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.verticalScroll.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
