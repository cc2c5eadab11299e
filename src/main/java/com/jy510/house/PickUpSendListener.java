/*
 * Handles the send-code click on the pick-up screen. The phone field is trimmed into
 * activity.phone. If the number passes the length and format checks, the code button countdown
 * starts and SendCodeTask runs. Otherwise a toast is shown and focus goes back to the phone field.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

class PickUpSendListener implements View.OnClickListener {

	final PickUpActivity activity;
	
	PickUpSendListener(PickUpActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.phone = activity.phoneEdit.getText().toString().trim();
        if (activity.phone.length() >= 11
                && CommonUtils.isPhoneNumber(activity.phone)) {
            activity.codeButton.startCountdown();
            // The countdown starts before the task runs. The task is given the trimmed number.
            activity.new SendCodeTask().execute(activity.phone,
                    CommonUtils.getLocalIpAddress());
        } else {
            Toast.makeText(activity, "请输入正确的手机号码哦！",
                    Toast.LENGTH_SHORT).show();
            // The edit is made focusable before focus is requested, so it can take focus even
            // after it was set unfocusable.
            activity.phoneEdit.setFocusable(true);
            activity.phoneEdit.setFocusableInTouchMode(true);
            activity.phoneEdit.requestFocus();
            activity.phoneEdit.requestFocusFromTouch();
        }
	}
}
