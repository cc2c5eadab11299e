/*
 * Handles the get-code button on the intention registration page. It validates the trimmed phone
 * input, then starts the button countdown and runs the activity's SendCodeTask with the number and
 * the local IP.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

/**
 * 意向登记页获取验证码：手机号校验通过后开始倒计时并发送验证码。
 */
class PhoneVerifyClickListener implements View.OnClickListener {

	final PersonalCustomActivity activity;

	PhoneVerifyClickListener(PersonalCustomActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = activity.phoneInput.getText().toString().trim();

		if (phoneNumber.length() < 11 || !PersonalCustomActivity.isValidPhone(phoneNumber)) {
			Toast.makeText(activity, "请输入正确的手机号哦！", Toast.LENGTH_SHORT).show();
			// Focusability is switched on before requesting focus, so the field can take focus in
			// touch mode too.
			activity.phoneInput.setFocusable(true);
			activity.phoneInput.setFocusableInTouchMode(true);
			activity.phoneInput.requestFocus();
			activity.phoneInput.requestFocusFromTouch();
			return;
		}
		// 校验通过后开始读秒
		activity.codeButton.startCountdown();
		// 发送验证码
		activity.new SendCodeTask().execute(new String[] { phoneNumber, CommonUtils.getLocalIpAddress() });
	}

}
