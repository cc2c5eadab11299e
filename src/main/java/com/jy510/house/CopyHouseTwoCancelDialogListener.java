/*
 * Cancel button for a SweetAlertDialog on the second copy-house screen; it only dismisses the
 * dialog and changes no activity state.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CopyHouseTwoCancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoCancelDialogListener(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
}
