/*
 * Click handler that acts only when the current advert has a non-empty link. It then opens
 * MainActivity with that link in the "link" extra and closes the advert activity; otherwise the
 * click does nothing.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class AdvertSkipListener implements View.OnClickListener {
    final AdvertActivity activity;

    AdvertSkipListener(AdvertActivity advertActivity) {
        activity = advertActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.advertInfo != null
                && !activity.advertInfo.getLinks().equals("")) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            intent.putExtra("link", activity.advertInfo.getLinks());
            activity.startActivity(intent);
            activity.handler.removeMessages(1);
            activity.finish();
        }
    }
}
