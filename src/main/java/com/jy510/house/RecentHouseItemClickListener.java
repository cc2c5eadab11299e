/*
 * Opens a tapped house from qyList in RentHouseDetailActivity, started for result with request
 * code 1.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecentHouseItemClickListener implements AdapterView.OnItemClickListener {

	final RentHouseDetailActivity activity;

	RecentHouseItemClickListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, RentHouseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The row position is used as the qyList index, so the list and its adapter must stay in
		// the same order and size.
		intent.putExtra("id", activity.qyList.get(position).getId());
		activity.startActivityForResult(intent, 1);
	}
}
