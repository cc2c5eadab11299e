package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CallOwnerClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseActivity activity;

	CallOwnerClickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// ACTION_CALL dials hotPhone directly, with no dialer screen, and needs the CALL_PHONE
		// permission.
		Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhone));
		activity.startActivity(in);
		sweetAlertDialog.dismiss();
	}

}
