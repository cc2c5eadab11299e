package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the hotline dialog: it calls hotPhone, then closes the dialog.
 */
class EditHouseCallDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final EditHouseBaseActivity activity;

    EditHouseCallDialogListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent phoneInfo;
        // ACTION_CALL dials without a dialer step, so CALL_PHONE permission is required.
        phoneInfo = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + activity.hotPhone));
        activity.startActivity(phoneInfo);
        sDialog.dismiss();
    }
}
