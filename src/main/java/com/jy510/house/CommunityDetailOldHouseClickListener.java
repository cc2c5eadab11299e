/*
 * Opens OldHouseDetailActivity for the tapped row of the activity's secondHandList, passing that
 * entry's id under the extra key id.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 小区二手房：打开所点房源的二手房详情
 */
class CommunityDetailOldHouseClickListener implements AdapterView.OnItemClickListener {

	final CommunityDetailActivity activity;

	CommunityDetailOldHouseClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, OldHouseDetailActivity.class);
		// If an instance is already in the task, CLEAR_TOP closes the activities above it instead
		// of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 列表没有头部，position 即 secondHandList 的下标
		intent.putExtra("id", activity.secondHandList.get(position).getId());
		activity.startActivity(intent);
	}
}
