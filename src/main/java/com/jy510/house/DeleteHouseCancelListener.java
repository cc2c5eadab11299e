/*
 * Cancel action of the delete-listing prompt: it closes the dialog and leaves the listing in
 * place.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteHouseCancelListener implements SweetAlertDialog.OnSweetClickListener{
    final DeleteHouseClickListener parent;

    DeleteHouseCancelListener(DeleteHouseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
