/*
 * Handler on SourceHouseBaseActivity that shows a prompt to restore or discard a saved listing
 * draft. The message's obj carries the draft JSON, which goes to DraftRestoreConfirmListener.
 */
package com.jy510.house;

import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DraftRestoreHandler extends Handler{
    final SourceHouseBaseActivity activity;

    DraftRestoreHandler(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 1) {
            // obj must be non-null here, because toString is called on it.
            String json = message.obj.toString();
            SweetAlertDialog dialog = new SweetAlertDialog(this.activity);
            dialog.setTitleText("提示")
                    .setContentText("你有未填写完成的房源？")
                    .setConfirmText("恢复数据")
                    .setCancelText("重新填写")
                    .setConfirmClickListener(new DraftRestoreConfirmListener(this, json))
                    .setCancelClickListener(new DraftDiscardListener(this))
                    .show();
        }
    }
}
