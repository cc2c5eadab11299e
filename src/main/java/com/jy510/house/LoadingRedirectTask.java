/*
 * Runnable that leaves the loading screen: it checks a saved first-launch flag and opens either
 * the guide or the advert screen, finishing the loading activity in both cases.
 */
package com.jy510.house;

import android.content.Intent;

import com.jy510.util.SharedPrefsUtils;

class LoadingRedirectTask implements Runnable {
    final LoadingActivity activity;

    LoadingRedirectTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A true result sends the user to GuideActivity and false to AdvertActivity; the key
            // string FRIST_APP must match the one used where the flag is stored.
            boolean firstApp = SharedPrefsUtils.getBoolean2(activity, "FRIST_APP", true);
            if (!firstApp) {
                Intent localIntent = new Intent();
                localIntent.setClass(activity, AdvertActivity.class);
                activity.startActivity(localIntent);
                activity.finish();
            } else {
                Intent localIntent2 = new Intent();
                localIntent2.setClass(activity, GuideActivity.class);
                activity.startActivity(localIntent2);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception is only printed, and the loading screen stays open.
            e.printStackTrace();
        }
    }
}
