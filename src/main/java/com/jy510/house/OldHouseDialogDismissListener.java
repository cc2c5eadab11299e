/*
 * Dismisses whichever dialog delivered the click, so one instance can serve several dialogs. which
 * is ignored, so any button closes the dialog.
 */
package com.jy510.house;

import android.content.DialogInterface;

/**
 * 二手房详情中电话、短信、中介信息对话框的按钮：只关闭对话框
 */
class OldHouseDialogDismissListener implements DialogInterface.OnClickListener {

	final OldHouseDetailActivity activity;

	OldHouseDialogDismissListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
