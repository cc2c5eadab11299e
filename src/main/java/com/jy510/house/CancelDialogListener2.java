/*
 * Cancel button of a SweetAlertDialog on the first form screen; it only dismisses the dialog and
 * leaves the form as it is.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogListener2 implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseActivity activity;

	CancelDialogListener2(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}

}
