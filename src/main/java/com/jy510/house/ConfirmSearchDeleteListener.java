/*
 * Positive-button handler for the search-list delete dialog: it closes the dialog and starts
 * DeleteHouseTask for the row at the captured position.
 */
package com.jy510.house;

import android.content.DialogInterface;

class ConfirmSearchDeleteListener implements DialogInterface.OnClickListener {

	final SearchDeleteDialogListener owner;
	private final int position;

	ConfirmSearchDeleteListener(SearchDeleteDialogListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The arguments are the user id and the fyid of houses.get(position), which is read at
		// click time from the adapter's current list.
		owner.owner.activity.new DeleteHouseTask()
				.execute(owner.owner.activity.userId,owner.owner.houses.get(position).getFyid());
	}
}
