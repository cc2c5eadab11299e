package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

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
        // Places the call without the dialer step when CALL_PHONE is granted, else opens the dialer.
        Intent intent = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
