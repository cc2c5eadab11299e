package com.jy510.house;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Offers to restore the saved draft when it receives message what == 1.
 */
class DraftRestoreHandler2 extends Handler {

	final SourceHouseLogoutBaseActivity activity;

	DraftRestoreHandler2(SourceHouseLogoutBaseActivity sourceHouseLogoutBaseActivity) {
		this.activity = sourceHouseLogoutBaseActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// obj must be non-null; its toString() is the draft JSON.
			final String draftJson = msg.obj.toString();
			new SweetAlertDialog(activity).a("提示")
					.b("你有未填写完成的房源？")
					.d("恢复数据")
					.c("重新填写")
					.b(new DraftRestoreClickListener(this, draftJson))
					.a(new DraftDiscardClickListener(this)).show();
		}
	}

}
