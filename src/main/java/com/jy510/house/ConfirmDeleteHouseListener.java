/*
 * Confirm handler for the manage-list delete dialog: it starts the activity's DeleteTask for one
 * row, then closes the dialog.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmDeleteHouseListener implements SweetAlertDialog.OnSweetClickListener {

	final DeleteHouseClickListener2 owner;
	private final int position;
	ConfirmDeleteHouseListener(DeleteHouseClickListener2 owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(SweetAlertDialog sd) {
		// The row is looked up by position in the adapter's houses list when confirm is pressed;
		// DeleteTask gets the user id and that row's fyid.
		owner.owner.activity.new DeleteTask().execute(owner.owner.activity.userId,owner.owner.houses.get(position).getFyid());
		sd.dismiss();
	}

}
