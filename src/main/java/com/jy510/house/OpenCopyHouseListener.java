/*
 * Opens CopyHouseBaseActivity for the captured listing. The intent carries its fyid and the
 * database name "jy510_esf", the current-listing database as opposed to the "_outdate" one used by
 * the expired list.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OpenCopyHouseListener implements View.OnClickListener {

	private final MyHouseInfo info;
	final SourceManageActivity.HouseAdapter owner;

	OpenCopyHouseListener(SourceManageActivity.HouseAdapter owner, MyHouseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, CopyHouseBaseActivity.class);
		// With CLEAR_TOP, an instance already in the task is brought forward and the activities
		// above it are closed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fyid", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}

}
