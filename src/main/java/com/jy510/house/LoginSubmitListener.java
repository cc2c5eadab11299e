/*
 * Login button handler: copies the phone and password fields into the activity, validates them,
 * and runs LoginTask with those values, the login type and the device's local IP.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;

class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks that isFastClick reports as too quick are ignored, so a double tap does not start
        // two login tasks.
        if (!CommonUtils.isFastClick()) {
            activity.phone = activity.etPhone.getText().toString();
            activity.password = activity.etPassword.getText().toString();
            if (activity.validateInput()) {
                activity.new LoginTask().execute(activity.phone, activity.password, activity.loginType,
                        CommonUtils.getLocalIpAddress());
            }
        }
    }
}
