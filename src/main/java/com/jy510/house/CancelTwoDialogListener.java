/*
 * Cancel button of a SweetAlertDialog on the second form screen; dismissing the dialog is its only
 * effect, and the held activity is not read.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelTwoDialogListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseTwoActivity activity;

	CancelTwoDialogListener(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}

}
