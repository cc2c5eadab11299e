package com.jy510.house;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmOutDateDeleteListener implements SweetAlertDialog.OnSweetClickListener{

	final OutDateDeleteClickListener owner;
	private final int position;
	
	ConfirmOutDateDeleteListener(OutDateDeleteClickListener owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(SweetAlertDialog sd) {
		// This DeleteTask gets only the fyid, with no user id, read at confirm time.
		owner.owner.activity.new DeleteTask().execute(owner.owner.houses.get(position).getFyid());
		sd.dismiss();
	}
}
