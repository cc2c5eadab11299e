/*
 * Opens HouseDetailActivity for the captured manage-list row. It passes the fyid as "id", getFylx
 * as "fwlx" and the database name "jy510_esf", the same extras OpenHouseDetailCopyListener sends.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OpenHouseDetailListener implements View.OnClickListener {

	private final MyHouseInfo info;
	final SourceManageActivity.HouseAdapter owner;

	OpenHouseDetailListener(SourceManageActivity.HouseAdapter owner, MyHouseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The adapter's context both builds and starts the intent, and CLEAR_TOP reuses an
		// existing detail instance in the task.
		intent.setClass(owner.context, HouseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", info.getFyid());
		intent.putExtra("fwlx", info.getFylx());
		intent.putExtra("databaseName", "jy510_esf");
		owner.context.startActivity(intent);
	}
}
