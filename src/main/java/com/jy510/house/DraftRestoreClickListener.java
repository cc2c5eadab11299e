/*
 * Confirm button of the draft-restore dialog: parses the saved JSON into a SourceHouseInfo,
 * replaces the activity's houseInfo with it, refills the form by calling fillForm, then closes the
 * dialog.
 */
package com.jy510.house;

import com.google.gson.Gson;
import com.jy510.entity.SourceHouseInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftRestoreClickListener implements SweetAlertDialog.OnSweetClickListener {

	final DraftRestoreHandler2 handler;
	private final String json;

	DraftRestoreClickListener(DraftRestoreHandler2 handler, String json) {
		this.handler = handler;
		this.json = json;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		Gson gson = new Gson();
		// HouseInfoDraftType gives Gson the target type for this parse.
		handler.activity.houseInfo = (SourceHouseInfo) gson.fromJson(json, new HouseInfoDraftType(this).getType());
		handler.activity.fillForm();
		sweetAlertDialog.dismiss();
	}

}
