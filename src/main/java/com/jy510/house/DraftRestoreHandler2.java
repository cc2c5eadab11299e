/*
 * Handler that, on message 1 carrying a saved draft's JSON in obj, asks whether to restore it; the
 * confirm button passes that JSON to DraftRestoreClickListener and the cancel button deletes the
 * draft through DraftDiscardClickListener.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftRestoreHandler2 extends Handler {

	final SourceHouseLogoutBaseActivity activity;

	DraftRestoreHandler2(SourceHouseLogoutBaseActivity sourceHouseLogoutBaseActivity) {
		this.activity = sourceHouseLogoutBaseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other code are ignored.
		if (msg.what == 1) {
			final String draftJson = msg.obj.toString();
			new SweetAlertDialog(activity).setTitleText("提示")
					.setContentText("你有未填写完成的房源？")
					.setConfirmText("恢复数据")
					.setCancelText("重新填写")
					.setConfirmClickListener(new DraftRestoreClickListener(this, draftJson))
					.setCancelClickListener(new DraftDiscardClickListener(this)).show();
		}
	}

}
