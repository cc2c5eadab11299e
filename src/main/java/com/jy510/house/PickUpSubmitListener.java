/*
 * Validates the pick-up sign-up form on submit and calls PickUpActivity.submitSignUpInfo only when
 * every check passes. The phone, name and code fields are trimmed first into the activity's phone,
 * userName and checkCode fields, so submitSignUpInfo reads them from there. Checks run in the
 * order phone, name, code. Only the first failure is reported, with a toast and focus moved to
 * that field.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.util.CommonUtils;

class PickUpSubmitListener implements View.OnClickListener {

	final PickUpActivity activity;
	
	PickUpSubmitListener(PickUpActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.phone = activity.phoneEdit.getText().toString().trim();
        activity.userName = activity.nameEdit.getText().toString().trim();
        activity.checkCode = activity.codeEdit.getText().toString().trim();
        if (activity.phone.length() >= 11
                && CommonUtils.isPhoneNumber(activity.phone)) {
            // A name made only of spaces trims to an empty string, so it is rejected here.
            if (activity.userName == null
                    || "".equalsIgnoreCase(activity.userName)) {
                Toast.makeText(activity, "姓名不可为空哦！",
                        Toast.LENGTH_SHORT).show();
                activity.nameEdit.setFocusable(true);
                activity.nameEdit.setFocusableInTouchMode(true);
                activity.nameEdit.requestFocus();
                activity.nameEdit.requestFocusFromTouch();
            } else if (activity.checkCode == null
                    || "".equalsIgnoreCase(activity.checkCode)) {
                Toast.makeText(activity, "请先验证哦！",
                        Toast.LENGTH_SHORT).show();
                activity.codeEdit.setFocusable(true);
                activity.codeEdit.setFocusableInTouchMode(true);
                activity.codeEdit.requestFocus();
                activity.codeEdit.requestFocusFromTouch();
            } else {
            	// This is reached only with a valid phone and a non-empty name and code.
            	activity.submitSignUpInfo();
            }
        } else {
            Toast.makeText(activity, "请输入正确的手机号哦！",
                    Toast.LENGTH_SHORT).show();
            activity.phoneEdit.setFocusable(true);
            activity.phoneEdit.setFocusableInTouchMode(true);
            activity.phoneEdit.requestFocus();
            activity.phoneEdit.requestFocusFromTouch();
        }
	}
}
