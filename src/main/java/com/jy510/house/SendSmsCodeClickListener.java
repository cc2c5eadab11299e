/*
 * On ChangePhoneActivity, runs only when validatePhone() passes: it starts the code button
 * countdown and sends the phone number and local IP address to SendCodeTask.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;

class SendSmsCodeClickListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	SendSmsCodeClickListener(ChangePhoneActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {

		// When validation fails, neither the countdown nor the request starts.
		if (activity.validatePhone()) {
			activity.getCodeButton.startCountdown();
			activity.new SendCodeTask().execute(new String[] { activity.phoneEdit.getText().toString(), CommonUtils.getLocalIpAddress() });
		}
	}

}
