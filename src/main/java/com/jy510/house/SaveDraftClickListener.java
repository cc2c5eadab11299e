/*
 * Saves houseInfo as JSON under HOUSE_INFO in shared preferences, tells the user it can be
 * restored next time, then closes the dialog and finishes the activity.
 */
package com.jy510.house;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.util.SharedPrefsUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SaveDraftClickListener implements SweetAlertDialog.OnSweetClickListener {

	final SourceHouseLogoutBaseActivity activity;

	SaveDraftClickListener(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		Gson gson = new Gson();
		// Any earlier draft under HOUSE_INFO is overwritten; DraftDiscardClickListener removes the
		// same key.
		SharedPrefsUtils.putString(activity, "HOUSE_INFO", gson.toJson(activity.houseInfo));
		Toast.makeText(activity, "已保存到草稿箱，下次进入可恢复填写内容!", Toast.LENGTH_LONG).show();
		sweetAlertDialog.dismiss();
		activity.finish();
	}

}
