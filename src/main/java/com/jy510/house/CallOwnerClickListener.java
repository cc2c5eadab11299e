package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

class CallOwnerClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseActivity activity;

	CallOwnerClickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// Dials hotPhone directly, with no dialer screen, when CALL_PHONE is granted, else opens
		// the dialer.
		Intent in = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + activity.hotPhone));
		activity.startActivity(in);
		sweetAlertDialog.dismiss();
	}

}
