/*
 * Cancel button of the logout SweetAlertDialog. Stored user info and activity state stay as they
 * were.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 取消注销，只关闭对话框。
 */
class LogoutCancelListener implements SweetAlertDialog.OnSweetClickListener {
	final PersonalActivity activity;

	LogoutCancelListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
	}
}
