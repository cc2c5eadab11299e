/*
 * Cancel handler for the expired-listing delete dialog from OutDateDeleteClickListener: it only
 * dismisses the dialog and deletes nothing.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelOutDateDeleteListener implements SweetAlertDialog.OnSweetClickListener{

	final OutDateDeleteClickListener owner;
	
	CancelOutDateDeleteListener(OutDateDeleteClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(SweetAlertDialog sd) {
		sd.dismiss();
	}
}
