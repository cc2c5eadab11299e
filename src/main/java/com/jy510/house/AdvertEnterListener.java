/*
 * Click handler for the advert screen that opens MainActivity and closes the advert activity. It
 * acts only when CommonUtils.isFastClick returns false.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.util.CommonUtils;

class AdvertEnterListener implements View.OnClickListener {
    final AdvertActivity activity;

    AdvertEnterListener(AdvertActivity advertActivity) {
        activity = advertActivity;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
            // Drops queued messages with what 1 so none is delivered after the activity has
            // finished.
            activity.handler.removeMessages(1);
            activity.finish();
        }
    }
}
