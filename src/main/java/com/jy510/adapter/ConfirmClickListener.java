/*
 * On confirm, starts a FavoriteAdapter.DeleteTask with the favorite's id and its row index, then
 * dismisses the dialog.
 */
package com.jy510.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {

	final DeleteClickListener listener;
	private final int position;

	ConfirmClickListener(DeleteClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {

		// The index is turned into a string because the task reads it back with Integer.parseInt.
		listener.adapter.new DeleteTask().execute(new String[]{listener.adapter.favorites.get(position).getId(), position + ""});
		sweetAlertDialog.dismiss();
	}

}
