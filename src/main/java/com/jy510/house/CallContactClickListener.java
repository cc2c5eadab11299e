package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CallContactClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	CallContactClickListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// ACTION_CALL calls hotPhoneNumber at once and needs the CALL_PHONE permission.
		Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhoneNumber));
		activity.startActivity(in);
		sweetAlertDialog.dismiss();
	}

}
