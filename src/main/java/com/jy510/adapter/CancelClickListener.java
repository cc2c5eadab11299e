/*
 * Handles the cancel button of the delete confirmation dialog built by DeleteClickListener by
 * closing the dialog, so no delete task starts.
 */
package com.jy510.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
	final DeleteClickListener listener;


	CancelClickListener(DeleteClickListener listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismiss();

	}

}
