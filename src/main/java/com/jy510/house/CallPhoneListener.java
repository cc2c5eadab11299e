package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 房源栏_发布页，拨打电话监听器
 *
 */
class CallPhoneListener implements SweetAlertDialog.OnSweetClickListener {

    final EditHouseBaseTwoActivity activity;

    CallPhoneListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // ACTION_CALL dials at once with no confirmation step, so the app needs the CALL_PHONE
        // permission; hotPhone is appended to "tel:" as is.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        sweetAlertDialog.dismiss();
    }
}
