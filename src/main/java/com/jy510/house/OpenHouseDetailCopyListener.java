/*
 * Opens HouseDetailActivity for the captured listing. The detail screen gets the fyid under the
 * key "id", the listing type from getFylx under "fwlx", and the database "jy510_esf".
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OpenHouseDetailCopyListener implements View.OnClickListener {

	private final MyHouseInfo info;
	final SourceManageActivity.HouseAdapter owner;

	OpenHouseDetailCopyListener(SourceManageActivity.HouseAdapter owner, MyHouseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The intent is built and started from the adapter's context rather than its activity
		// field.
		intent.setClass(owner.context, HouseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", info.getFyid());
		intent.putExtra("fwlx", info.getFylx());
		intent.putExtra("databaseName", "jy510_esf");
		owner.context.startActivity(intent);
	}
}
