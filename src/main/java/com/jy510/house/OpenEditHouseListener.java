/*
 * Opens EditHouseBaseActivity for the captured listing. The intent carries its fyid and the
 * database name "jy510_esf", the same extras the copy screen receives.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OpenEditHouseListener implements View.OnClickListener {

	private final MyHouseInfo info;
	final SourceManageActivity.HouseAdapter owner;

	OpenEditHouseListener(SourceManageActivity.HouseAdapter owner, MyHouseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, EditHouseBaseActivity.class);
		// With CLEAR_TOP, an existing instance in the task is reused and the activities stacked
		// above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fyid", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}

}
