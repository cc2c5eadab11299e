/*
 * Confirm button of the delete dialog: it looks up the stored position in the adapter's houses
 * list, starts the activity's HouseDeleteTask with that listing's fyid, then closes the dialog.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class BackUpDeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final BackUpDeleteClickListener clickListener;
    private final int position;

    BackUpDeleteConfirmListener(BackUpDeleteClickListener backupdeleteclicklistener, int i) {
        this.clickListener = backupdeleteclicklistener;
        position = i;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        // The index is resolved at confirm time, so the task gets whichever listing sits at that
        // position in houses when confirm is pressed.
        this.clickListener.adapter.activity.new HouseDeleteTask().execute(new String[]{this.clickListener.adapter.houses.get(position).getFyid()});
        dialog.dismiss();
    }
}
