/*
 * Handles the Cancel button of the phone-number dialog built by CallPhoneClickListener2 by
 * dismissing that dialog.
 */
package com.jy510.house;

import android.content.DialogInterface;

class CallDialogDismissListener implements android.content.DialogInterface.OnClickListener {

	final CallPhoneClickListener2 owner;

	CallDialogDismissListener(CallPhoneClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
