/*
 * Confirm button of the update prompt: records the new version's download URL, starts
 * UpdateService, then closes the dialog.
 */
package com.jy510.house;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.service.UpdateService;
import com.jy510.util.SharedPrefsUtils;

class IndexUpdateConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final IndexActivity activity;

    IndexUpdateConfirmListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The URL is stored under UPDATE_URL first, so the value is already saved when the service
        // is started on the next line.
        SharedPrefsUtils.putString(activity, "UPDATE_URL", activity.updateInfo.getUrl());
        activity.startService(new Intent(activity, UpdateService.class));
        sweetAlertDialog.dismiss();
    }
}
