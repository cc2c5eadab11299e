/*
 * Cancel handler for a SweetAlertDialog on SourceHouseBaseActivity; it only dismisses the dialog
 * and changes no activity state.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogListener implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseActivity activity;

    CancelDialogListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
