/*
 * Saves the activity's houseInfo as JSON under "HOUSE_INFO" in shared preferences, the same key
 * DraftDiscardListener removes. It then shows a toast, dismisses the dialog and finishes the
 * activity.
 */
package com.jy510.house;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.util.SharedPrefsUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SaveDraftConfirmListener implements SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseActivity activity;

    SaveDraftConfirmListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        SharedPrefsUtils.putString(this.activity, "HOUSE_INFO", new Gson().toJson(this.activity.houseInfo));
        Toast.makeText(this.activity, "已保存到草稿箱，下次进入可恢复填写内容!", Toast.LENGTH_LONG).show();
        dialog.dismiss();
        // finish comes after dismiss, so the dialog is already closed when its activity ends.
        this.activity.finish();

    }
}
