/*
 * SweetAlertDialog button handler for SourceHouseBaseActivity that just dismisses the dialog it
 * receives.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissDialogListener3 implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseActivity activity;

    DismissDialogListener3(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
