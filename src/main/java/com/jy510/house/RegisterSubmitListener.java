/*
 * Requests a verification code on the register screen after checking the input. Clicks that
 * CommonUtils.isFastClick reports as fast are ignored. The phone must be at least 11 characters
 * and pass isPhoneNumber, and the image code must be non-empty. When all of these pass,
 * SendCodeTask gets the phone, local IP, typeId, uuid and image code, in that order.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSubmitListener(RegisterActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!CommonUtils.isFastClick()) {
            activity.phone = activity.phoneEdit.getText().toString().trim();
            if (activity.phone.length() >= 11
                    && CommonUtils.isPhoneNumber(activity.phone)) {

                // Only the image code is checked for emptiness; typeId and uuid are passed as they
                // stand.
                if (activity.imageCodeEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(activity, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else {
                    activity.new SendCodeTask().execute(new String[] {
                            activity.phoneEdit.getText().toString()
                                    .trim(),
                            CommonUtils.getLocalIpAddress(),
                            activity.typeId, activity.uuid,
                            activity.imageCodeEdit.getText().toString().trim() });
                }
            } else {
                // A bad phone is reported before the image code is looked at.
                Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
                activity.phoneEdit.setFocusable(true);
                activity.phoneEdit.setFocusableInTouchMode(true);
                activity.phoneEdit.requestFocus();
                activity.phoneEdit.requestFocusFromTouch();
            }

        }
	}
}
