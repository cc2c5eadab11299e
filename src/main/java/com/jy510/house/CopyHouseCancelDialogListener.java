/*
 * Cancel button for a SweetAlertDialog on the copy-house screen; it only dismisses the dialog and
 * changes no activity state.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CopyHouseCancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CopyHouseBaseActivity activity;

    CopyHouseCancelDialogListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }

}
