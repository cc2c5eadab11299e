/*
 * Confirm handler for the update dialog on the More screen: it saves the new version's URL under
 * UPDATE_URL and then starts UpdateService, without dismissing the dialog itself.
 */
package com.jy510.house;

import android.content.DialogInterface;
import android.content.Intent;

import com.jy510.service.UpdateService;
import com.jy510.util.SharedPrefsUtils;

class MoreUpdateConfirmListener implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreUpdateConfirmListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefsUtils.putString(activity, "UPDATE_URL", activity.updataInfo.getUrl());
        activity.startService(new Intent(activity, UpdateService.class));
    }
}
