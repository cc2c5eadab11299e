/*
 * Opens CopyHouseBaseActivity from the expired-listings adapter. It passes the fyid with the
 * database name "jy510_esf_outdate", so the copy screen reads the expired store instead of
 * "jy510_esf".
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OutDateCopyClickListener implements View.OnClickListener{

	final SourceOutDateActivity.HouseAdapter owner;
	private final MyHouseInfo info;
	
	OutDateCopyClickListener(SourceOutDateActivity.HouseAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, CopyHouseBaseActivity.class);
		// CLEAR_TOP brings back an existing copy screen in the task and closes whatever was
		// stacked above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fyid", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf_outdate");
		owner.activity.startActivity(intent);
	}
}
