/*
 * Asks before deleting a listing by showing a SweetAlertDialog whose confirm button runs
 * BackUpDeleteConfirmListener with the stored position and whose cancel button only closes the
 * dialog.
 */
package com.jy510.house;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BackUpDeleteClickListener implements View.OnClickListener {
    final SourceBackUpActivity.HouseAdapter adapter;
    /**
     * Adapter row index that is passed on unchanged; it is turned into a listing only when confirm
     * is pressed.
     */
    private final int position;

    BackUpDeleteClickListener(SourceBackUpActivity.HouseAdapter houseadapter, int i) {
        this.adapter = houseadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        (new SweetAlertDialog(this.adapter.activity)).setTitleText("\u63D0\u793A").setContentText("\u786E\u5B9A\u5220\u9664\u8BE5\u623F\u6E90\u5417\uFF1F").setConfirmText("\u786E\u5B9A").setCancelText("\u53D6\u6D88").setConfirmClickListener(new BackUpDeleteConfirmListener(this, position)).setCancelClickListener(new BackUpDeleteCancelListener(this)).show();
    }
}
