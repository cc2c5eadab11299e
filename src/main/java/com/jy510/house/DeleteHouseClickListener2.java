/*
 * Delete button handler for a row of the manage list: it either refuses with a toast or opens a
 * SweetAlertDialog whose confirm and cancel listeners hold this object as owner. Through that
 * owner they reach the adapter, its activity and the houses list.
 */
package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jy510.entity.MyHouseInfo;

class DeleteHouseClickListener2 implements View.OnClickListener{

	private final MyHouseInfo info;
	final SourceManageActivity.HouseAdapter owner;
	private final int position;
	
	DeleteHouseClickListener2(SourceManageActivity.HouseAdapter owner, MyHouseInfo info,int position){
		this.owner = owner;
		this.info = info;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Blocked only when ischange is "1" and the member has typeid "1" or a tcid other than
		// "0". Example: ischange "1", typeid "2", tcid "0" shows the dialog, while tcid "5" shows
		// the toast. A null tcid also counts as not "0".
		if("1".equals(info.getIschange()) && ("1".equals(owner.activity.member.getTypeid()) || !"0".equals(owner.activity.member.getTcid()))) {
			Toast.makeText(owner.context, "当天更新的房源无法删除", Toast.LENGTH_LONG).show();
		}else {
			// Passing this as owner lets ConfirmDeleteHouseListener find the activity and the
			// houses list.
			SweetAlertDialog delHouseDialog = new SweetAlertDialog(owner.activity).setTitleText("提示")
			.setContentText("确定删除该房源吗？").setConfirmText("确定").setCancelText("取消")
			.setConfirmClickListener(new ConfirmDeleteHouseListener(this, position))
			.setCancelClickListener(new CancelDeleteHouseListener(this));
			delHouseDialog.show();
		}
	}
}
