package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

/**
 * Opens OldHouseDetailActivity for a search result, passing the fyid as "id" and the database
 * "jy510_esf".
 */
class SearchOldDetailClickListener implements View.OnClickListener{

	final SourceSearchActivity.HouseListAdapter owner;
	private final MyHouseInfo info;
	
	SearchOldDetailClickListener(SourceSearchActivity.HouseListAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Unlike the other detail launches, no "fwlx" extra is added. CLEAR_TOP reuses an existing
		// instance.
		intent.setClass(owner.activity, OldHouseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}
}
