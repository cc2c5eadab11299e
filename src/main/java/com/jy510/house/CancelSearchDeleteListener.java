/*
 * Negative-button handler for the CommonDialog opened by SearchDeleteDialogListener: it just
 * dismisses the dialog, so the search result keeps the listing.
 */
package com.jy510.house;

import android.content.DialogInterface;

class CancelSearchDeleteListener implements DialogInterface.OnClickListener{

	final SearchDeleteDialogListener owner;
	
	CancelSearchDeleteListener(SearchDeleteDialogListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
