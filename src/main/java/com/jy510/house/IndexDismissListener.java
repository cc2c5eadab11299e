/*
 * Click handler for a SweetAlert dialog button that only closes the dialog it was fired from and
 * does nothing else.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class IndexDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final IndexActivity activity;

    IndexDismissListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
