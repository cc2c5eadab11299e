/*
 * Handles a tap on one row of the number dialog. It closes the dialog, then starts a tel: intent
 * for the number at that row, using the action that CommonUtils.callAction picks for the owner's
 * activity.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.util.CommonDialog;
import com.jy510.util.CommonUtils;

/**
 * 拨打所点的号码并关闭号码对话框
 */
class CallPhoneDialogItemListener implements AdapterView.OnItemClickListener {

	final CallPhoneDialogClickListener owner;

	private final CommonDialog dialog;
	/**
	 * This is the same array the dialog rows came from, so the row position is a valid index.
	 */
	private final String[] numbers;

	CallPhoneDialogItemListener(CallPhoneDialogClickListener owner, CommonDialog dialog, String[] numbers) {
		this.owner = owner;
		this.dialog = dialog;
		this.numbers = numbers;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		Intent intent = new Intent(CommonUtils.callAction(owner.activity), Uri.parse("tel:"
				+ numbers[position]));
		owner.activity.startActivity(intent);
	}

}
