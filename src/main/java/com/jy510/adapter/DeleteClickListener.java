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

		// Deleting needs confirmation. Only ConfirmClickListener starts the removal;
		// CancelClickListener just closes the dialog.
		new SweetAlertDialog(adapter.context).a("提示").b("确定删除该房源吗？").d("确定").c("取消").b(new ConfirmClickListener(this, position)).a(new CancelClickListener(this)).show();
	}

}
