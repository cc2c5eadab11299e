/*
 * Dismisses a sweet alert dialog when its button is tapped and leaves the edit form activity as it
 * was.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissListener implements SweetAlertDialog.OnSweetClickListener {

    final EditHouseBaseTwoActivity activity;

    DismissListener(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
