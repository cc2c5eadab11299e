/*
 * Confirm button of the hotline dialog on the second copy-house screen: starts a tel: intent for
 * the activity's hotlinePhone, then closes the dialog.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

class CopyHouseTwoCallDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoCallDialogListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent phoneInfo;
        // Starts the call at once when CALL_PHONE is granted, else opens the dialer.
        phoneInfo = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:"
                + activity.hotlinePhone));
        activity.startActivity(phoneInfo);
        // The dialog is closed only after the intent is sent, so an exception from startActivity
        // leaves it open.
        sDialog.dismiss();
    }
}
