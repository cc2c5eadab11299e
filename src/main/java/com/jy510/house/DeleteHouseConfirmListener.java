/*
 * Confirm action of the delete prompt. It looks up the listing at the stored position in the
 * adapter's houses list, runs a new HouseDeleteTask with that listing's fyid, and then dismisses
 * the dialog.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteHouseConfirmListener implements SweetAlertDialog.OnSweetClickListener{
    final DeleteHouseClickListener parent;
    private final int position;

    DeleteHouseConfirmListener(DeleteHouseClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        parent.adapter.activity.new HouseDeleteTask().execute(parent.adapter.houses.get(position).getFyid());
        dialog.dismiss();
    }
}
