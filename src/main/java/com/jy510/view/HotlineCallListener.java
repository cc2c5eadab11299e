/*
 * Dialog confirm handler that starts a call Intent for the TopButtonView's hotPhone, using the
 * action CommonUtils.callAction picks for its context, then closes the dialog.
 */
package com.jy510.view;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

/**
 * 确认后拨打首页热线
 */
class HotlineCallListener implements SweetAlertDialog.OnSweetClickListener {
	final TopButtonView view;

	HotlineCallListener(TopButtonView view) {
		this.view = view;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		Intent intent = new Intent(CommonUtils.callAction(view.context), Uri.parse("tel:" + view.hotPhone));
		view.context.startActivity(intent);
		dialog.dismiss();
	}
}
