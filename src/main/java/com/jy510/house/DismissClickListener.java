/*
 * Button handler for a SweetAlertDialog on the first form screen; it only dismisses the dialog and
 * leaves the activity untouched.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseActivity activity;

	DismissClickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();
	}

}
