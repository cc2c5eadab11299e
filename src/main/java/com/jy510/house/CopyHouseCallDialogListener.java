package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the hotline dialog: dials hotPhone directly and then closes the dialog.
 */
class CopyHouseCallDialogListener implements SweetAlertDialog.OnSweetClickListener {

    final CopyHouseBaseActivity activity;

    CopyHouseCallDialogListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent phoneInfo;
        // ACTION_CALL places the call without a dialer step, so the app needs the CALL_PHONE
        // permission.
        phoneInfo = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(phoneInfo);
        sDialog.dismiss();
    }

}
