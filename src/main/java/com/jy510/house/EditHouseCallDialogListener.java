/*
 * Confirm button of the hotline dialog on the edit screen: builds a tel: intent for hotPhone,
 * starts it and closes the dialog.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

class EditHouseCallDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final EditHouseBaseActivity activity;

    EditHouseCallDialogListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent phoneInfo;
        // Dials without a dialer step when CALL_PHONE is granted, else opens the dialer.
        phoneInfo = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:"
                + activity.hotPhone));
        activity.startActivity(phoneInfo);
        // Closing the dialog comes after startActivity, so an exception there leaves it open.
        sDialog.dismiss();
    }
}
