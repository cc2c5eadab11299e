/*
 * Opens RentHouseDetailActivity for the tapped row of districtRentList, passing that entry's id
 * under the extra key id.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 区域租房：打开所点房源的租房详情
 */
class CommunityDetailDistrictRentHouseClickListener implements AdapterView.OnItemClickListener {

	final CommunityDetailActivity activity;

	CommunityDetailDistrictRentHouseClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, RentHouseDetailActivity.class);
		// If a rent detail instance is already in the task, CLEAR_TOP closes the activities above
		// it instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 列表没有头部，position 即 districtRentList 的下标
		intent.putExtra("id", activity.districtRentList.get(position).getId());
		activity.startActivity(intent);
	}
}
