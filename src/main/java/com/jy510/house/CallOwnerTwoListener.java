/*
 * Confirm-button handler for a call prompt on SourceHouseBaseTwoActivity. It builds a tel: URI
 * from hotPhone, starts whatever action CommonUtils.callAction returns, and then closes the
 * dialog.
 */
package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

/**
 * Calls hotPhone directly when CALL_PHONE is granted, else opens the dialer with it.
 */
class CallOwnerTwoListener implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseTwoActivity activity;

    CallOwnerTwoListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // hotPhone is read at click time, so the number used is the activity's value at the moment
        // of confirmation.
        Intent intent = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
