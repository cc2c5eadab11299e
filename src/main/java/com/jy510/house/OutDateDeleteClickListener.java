/*
 * Delete button handler for a row of the expired list. It opens a SweetAlertDialog whose confirm
 * listener deletes the row at the captured position and whose cancel listener just closes the
 * dialog.
 */
package com.jy510.house;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class OutDateDeleteClickListener implements View.OnClickListener{

	final SourceOutDateActivity.HouseAdapter owner;
	private final int position;
	
	OutDateDeleteClickListener(SourceOutDateActivity.HouseAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Unlike the manage list, there is no same-day-change check here: every press shows the
		// confirmation.
		SweetAlertDialog outDateDelDialog = new SweetAlertDialog(owner.activity).setTitleText("提示")
		.setContentText("确定删除该房源吗？").setConfirmText("确定").setCancelText("取消")
		.setConfirmClickListener(new ConfirmOutDateDeleteListener(this, position))
		.setCancelClickListener(new CancelOutDateDeleteListener(this));
		outDateDelDialog.show();
	}
}
