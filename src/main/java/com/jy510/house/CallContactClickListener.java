package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

class CallContactClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	CallContactClickListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		// Calls hotPhoneNumber at once when CALL_PHONE is granted, else opens the dialer with it.
		Intent in = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + activity.hotPhoneNumber));
		activity.startActivity(in);
		sweetAlertDialog.dismiss();
	}

}
