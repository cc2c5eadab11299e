package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonDialog;

/**
 * Delete button handler for a search-result row. It builds a CommonDialog whose positive button
 * runs ConfirmSearchDeleteListener for the captured position and whose negative button only closes
 * the dialog.
 */
class SearchDeleteDialogListener implements View.OnClickListener {

	final SourceSearchActivity.HouseListAdapter owner;
	private final int position;

	SearchDeleteDialogListener(SourceSearchActivity.HouseListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CommonDialog.Builder builder = new CommonDialog.Builder(owner.activity);
		// The icon resource id is boxed with Integer.valueOf because setIconRes takes an Integer
		// here. create() builds the dialog before show() displays it.
		builder.setMessage("是否删除当前房源信息")
				.setIconRes(Integer.valueOf(R.drawable.icon_warn)).setTitle("删除")
				.setPositiveButton("确定", new ConfirmSearchDeleteListener(this, position))
				.setNegativeButton("取消",new CancelSearchDeleteListener(this)).create()
				.show();
	}
}
