/*
 * Send-code button on the second form screen: checks the trimmed contact phone, and then either
 * warns and focuses the field or starts the countdown and sends the number with the local IP
 * address to SendCodeTask.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

class VerifyPhoneClickListener implements View.OnClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	VerifyPhoneClickListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = this.activity.contactPhoneEdit.getText().toString().trim();

		// Entries shorter than 11 characters fail before isPhoneNumber runs, so a 10-digit entry
		// is rejected.
		if (phoneNumber.length() < 11 || !CommonUtils.isPhoneNumber(phoneNumber)) {
			Toast.makeText(this.activity, "请输入正确的手机号码哦！", Toast.LENGTH_SHORT).show();

			// The field is made focusable first because requestFocus does not take effect on a
			// view that cannot take focus.
			activity.contactPhoneEdit.setFocusable(true);
			activity.contactPhoneEdit.setFocusableInTouchMode(true);
			activity.contactPhoneEdit.requestFocus();
			activity.contactPhoneEdit.requestFocusFromTouch();
			return;
		}
		activity.sendCodeButton.startCountdown();
		// 发送验证码
		activity.new SendCodeTask().execute(new String[] { phoneNumber, CommonUtils.getLocalIpAddress() });
	}

}
