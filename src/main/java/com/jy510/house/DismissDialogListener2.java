/*
 * Dialog button handler for NewHouseDetailActivity that only closes the dialog it belongs to; the
 * stored activity is not used.
 */
package com.jy510.house;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final NewHouseDetailActivity activity;
	
	DismissDialogListener2(NewHouseDetailActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
