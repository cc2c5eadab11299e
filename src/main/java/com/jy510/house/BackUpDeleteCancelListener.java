/*
 * Cancel button of the delete confirmation shown by BackUpDeleteClickListener; it only dismisses
 * the dialog, so the listing and the list stay as they were.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BackUpDeleteCancelListener implements SweetAlertDialog.OnSweetClickListener {
    final BackUpDeleteClickListener clickListener;

    BackUpDeleteCancelListener(BackUpDeleteClickListener backupdeleteclicklistener) {
        this.clickListener = backupdeleteclicklistener;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
