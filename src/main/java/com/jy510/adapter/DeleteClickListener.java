/*
 * Shows a confirmation dialog when a favorite's delete button is tapped. Its confirm button goes
 * to ConfirmClickListener, which carries the row position, and its cancel button goes to
 * CancelClickListener.
 */
package com.jy510.adapter;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteClickListener implements View.OnClickListener {

	private final int position;
	final FavoriteAdapter adapter;

	DeleteClickListener(FavoriteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		new SweetAlertDialog(adapter.context).setTitleText("提示").setContentText("确定删除该房源吗？").setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new ConfirmClickListener(this, position)).setCancelClickListener(new CancelClickListener(this)).show();
	}

}
