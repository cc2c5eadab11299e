/*
 * Cancel button of the draft-restore dialog: deletes the HOUSE_INFO draft from shared preferences
 * and closes the dialog, so later restores no longer find it.
 */
package com.jy510.house;

import com.jy510.util.SharedPrefsUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftDiscardClickListener implements SweetAlertDialog.OnSweetClickListener {

	final DraftRestoreHandler2 handler;

	DraftDiscardClickListener(DraftRestoreHandler2 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		SharedPrefsUtils.remove(handler.activity, "HOUSE_INFO");
		sweetAlertDialog.dismiss();
	}

}
