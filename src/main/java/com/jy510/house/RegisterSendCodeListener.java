/*
 * Click handler on the register screen whose only action is calling RegisterActivity.loadCaptcha.
 */
package com.jy510.house;

import android.view.View;

class RegisterSendCodeListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSendCodeListener(RegisterActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadCaptcha();
	}
}
