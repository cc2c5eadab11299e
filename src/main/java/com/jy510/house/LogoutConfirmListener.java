/*
 * Removes USER_INFO and nulls member before calling refreshView, so the page redraws from the
 * logged-out state. The dialog is closed last.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.SharedPrefsUtils;

/**
 * 确认注销：清除保存的用户信息，界面回到未登录状态。USER_PHONE保留，用于登录页预填手机号。
 */
class LogoutConfirmListener implements SweetAlertDialog.OnSweetClickListener {
	final PersonalActivity activity;

	LogoutConfirmListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		SharedPrefsUtils.remove(activity, "USER_INFO");
		activity.member = null;
		activity.refreshView();
		dialog.dismiss();
	}
}
