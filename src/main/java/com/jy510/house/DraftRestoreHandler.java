package com.jy510.house;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Offers to restore a saved house draft, with the draft JSON carried in message.obj.
 */
class DraftRestoreHandler extends Handler{
    final SourceHouseBaseActivity activity;

    DraftRestoreHandler(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled. In that case obj must be non-null, because toString is called
        // on it.
        if (message.what == 1) {
            String json = message.obj.toString();
            SweetAlertDialog dialog = new SweetAlertDialog(this.activity);
            dialog.a("提示")
                    .b("你有未填写完成的房源？")
                    .d("恢复数据")
                    .c("重新填写")
                    .b(new DraftRestoreConfirmListener(this, json))
                    .a(new DraftDiscardListener(this))
                    .show();
        }
    }
}
