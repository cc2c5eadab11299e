package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Calls hotPhone directly. ACTION_CALL skips the dialer and needs the CALL_PHONE permission.
 */
class CallOwnerTwoListener implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseTwoActivity activity;

    CallOwnerTwoListener(SourceHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
