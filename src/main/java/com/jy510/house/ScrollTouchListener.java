/*
 * Stops the detail page's scroll view from taking over a gesture on the touched view until the
 * finger lifts.
 */
package com.jy510.house;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {

    final HouseMarketDetailActivity activity;

    ScrollTouchListener(HouseMarketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.scrollView
                    .requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the touched view still handle the event itself.
        return false;
    }
}
