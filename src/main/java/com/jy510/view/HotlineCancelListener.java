/*
 * Dialog cancel handler that only dismisses the dialog it is given.
 */
package com.jy510.view;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 取消拨打热线，关闭对话框
 */
class HotlineCancelListener implements SweetAlertDialog.OnSweetClickListener {
	final TopButtonView view;

	HotlineCancelListener(TopButtonView view) {
		this.view = view;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		dialog.dismiss();
	}
}
