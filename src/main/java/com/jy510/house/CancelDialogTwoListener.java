/*
 * Cancel handler for a SweetAlertDialog on SourceHouseBaseTwoActivity; it only dismisses the
 * dialog and leaves the activity's state alone.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDialogTwoListener implements  SweetAlertDialog.OnSweetClickListener{
    final SourceHouseBaseTwoActivity activity;

    CancelDialogTwoListener(SourceHouseBaseTwoActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
