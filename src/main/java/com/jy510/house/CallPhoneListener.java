package com.jy510.house;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.util.CommonUtils;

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
        // Dials at once with no confirmation step when CALL_PHONE is granted, else opens the
        // dialer; hotPhone is appended to "tel:" as is.
        Intent intent = new Intent(CommonUtils.callAction(activity), Uri.parse("tel:" + activity.hotPhone));
        activity.startActivity(intent);
        sweetAlertDialog.dismiss();
    }
}
