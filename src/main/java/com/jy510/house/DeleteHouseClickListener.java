package com.jy510.house;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Asks for confirmation before deleting the house at the given adapter position.
 */
class DeleteHouseClickListener implements View.OnClickListener{
    final  SourceDeletedActivity.HouseAdapter adapter;
    private final int position;

    DeleteHouseClickListener(SourceDeletedActivity.HouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        SweetAlertDialog dialog = new SweetAlertDialog(this.adapter.activity);
        dialog.a("提示")
                .b("确定删除该房源吗？")
                .d("确定")
                .c("取消")
                .b(new DeleteHouseConfirmListener(this, position))
                .a(new DeleteHouseCancelListener(this))
                .show();
    }
}
