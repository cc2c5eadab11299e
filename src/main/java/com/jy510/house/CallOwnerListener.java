package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Calls hotPhone directly from the dialog's confirm button.
 */
class CallOwnerListener implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseActivity activity;

    CallOwnerListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // ACTION_CALL places the call without the dialer step and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
