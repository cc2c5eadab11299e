package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the hotline dialog: it dials hotlinePhone and then closes the dialog.
 */
class CopyHouseTwoCallDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoCallDialogListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent phoneInfo;
        // ACTION_CALL starts the call at once, which requires the CALL_PHONE permission.
        phoneInfo = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.hotlinePhone));
        activity.startActivity(phoneInfo);
        sDialog.dismiss();
    }
}
