/*
 * Opens HouseMarketDetailActivity for a clicked cell. It passes the stored room view's id and the
 * activity's selected building id.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * 点击楼层格子，打开该房源详情（格子的 view id 即房源 id）
 */
class BuildingInfoClickListener implements View.OnClickListener {

	final BuildingInfoActivity activity;
	private final TextView room;

	BuildingInfoClickListener(BuildingInfoActivity activity, TextView room) {
		this.activity = activity;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HouseMarketDetailActivity.class);
		// Uses the TextView given at construction, not the clicked view v; appending "" turns the
		// int id into a String extra.
		intent.putExtra("id", room.getId() + "");
		intent.putExtra("lpsandid", activity.selectedBuildingId);
		activity.startActivity(intent);
	}
}
