/*
 * Per-row delete button for SourceDeletedActivity's list. A click raises a confirm/cancel prompt,
 * and the row position fixed at construction goes to DeleteHouseConfirmListener, which starts the
 * deletion; cancelling only closes the prompt.
 */
package com.jy510.house;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteHouseClickListener implements View.OnClickListener{
    final  SourceDeletedActivity.HouseAdapter adapter;
    private final int position;

    DeleteHouseClickListener(SourceDeletedActivity.HouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        // Nothing is deleted at this point; the work happens in the confirm listener.
        SweetAlertDialog dialog = new SweetAlertDialog(this.adapter.activity);
        dialog.setTitleText("提示")
                .setContentText("确定删除该房源吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new DeleteHouseConfirmListener(this, position))
                .setCancelClickListener(new DeleteHouseCancelListener(this))
                .show();
    }
}
