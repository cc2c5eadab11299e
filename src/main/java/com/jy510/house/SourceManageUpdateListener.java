package com.jy510.house;

import android.view.View;
import android.widget.Toast;

import com.jy510.entity.MyHouseInfo;

/**
 * Update button handler for a manage-list row. It applies the same same-day rule as the delete
 * button, then either shows a toast or starts UpdateTask with the user id and the row's fyid.
 */
class SourceManageUpdateListener implements View.OnClickListener{

	private final MyHouseInfo info;
	private final int position;
	final SourceManageActivity.HouseAdapter owner;
	
	SourceManageUpdateListener(SourceManageActivity.HouseAdapter owner, MyHouseInfo info,int position){
		this.owner = owner;
		this.info = info;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Refused when ischange is "1" and the member has typeid "1" or a tcid other than "0".
		// Example: typeid "1" with tcid "0" is still refused.
		if("1".equals(info.getIschange()) && ("1".equals(owner.activity.member.getTypeid()) || !"0".equals(owner.activity.member.getTcid()))) {
			Toast.makeText(owner.context, "当天更新的房源无法更新", Toast.LENGTH_LONG).show();
		}else {
			owner.activity.new UpdateTask().execute(owner.activity.userId,owner.houses.get(position).getFyid());
		}
		
		
	}
}
