/*
 * Opens OldHouseDetailActivity for the tapped areaList entry, passing its id under the key id.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 其他二手房：打开所点 areaList 条目的二手房详情
 */
class OldHouseNearbyItemListener implements AdapterView.OnItemClickListener {

	final OldHouseDetailActivity activity;

	OldHouseNearbyItemListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, OldHouseDetailActivity.class);
		// 列表没有头部，position 即 areaList 的下标
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", activity.areaList.get(position).getId());
		// The target is this same activity class, so CLEAR_TOP acts on any instance already in the
		// task. Request code 1 is shared with the other lists.
		activity.startActivityForResult(intent, 1);
	}
}
