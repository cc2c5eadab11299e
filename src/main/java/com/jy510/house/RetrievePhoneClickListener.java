/*
 * Validates the entered phone number, then starts the resend countdown and runs SendCodeTask with
 * the phone number and the local IP address.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

class RetrievePhoneClickListener implements View.OnClickListener {

	final RetrieveActivity activity;

	RetrievePhoneClickListener(RetrieveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phone = activity.phoneEdit.getText().toString().trim();
		// The trimmed input must be at least 11 characters and pass isPhoneNumber. Otherwise a
		// toast is shown and focus is forced back to the field.
		if (activity.phone.length() < 11 || !RetrieveActivity.isPhoneNumber(activity.phone)) {
			Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
			activity.phoneEdit.setFocusable(true);
			activity.phoneEdit.setFocusableInTouchMode(true);
			activity.phoneEdit.requestFocus();
			activity.phoneEdit.requestFocusFromTouch();
			return;
		}

		// The countdown starts before the task runs, so the button is throttled even if sending
		// fails.
		activity.checkCodeButton.startCountdown();
		activity.new SendCodeTask().execute(activity.phone, CommonUtils.getLocalIpAddress());

	}

}
