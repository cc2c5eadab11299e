/*
 * Cancel handler for the delete confirmation built by DeleteHouseClickListener2: it only dismisses
 * the dialog, so the listing stays.
 */
package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelDeleteHouseListener implements SweetAlertDialog.OnSweetClickListener{

	final DeleteHouseClickListener2 owner;
	
	CancelDeleteHouseListener(DeleteHouseClickListener2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(SweetAlertDialog sd) {
		sd.dismiss();
	}

}
