/*
 * Cancel button for a SweetAlertDialog on the edit screen; it only dismisses the dialog and
 * changes no activity state.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class EditHouseCancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final EditHouseBaseActivity activity;

    EditHouseCancelDialogListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }

}
