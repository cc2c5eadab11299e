package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

/**
 * Opens EditHouseBaseActivity for a search result, passing its fyid and the database "jy510_esf",
 * the same extras the manage list uses for editing.
 */
class SearchEditClickListener implements View.OnClickListener{

	final SourceSearchActivity.HouseListAdapter owner;
	private final MyHouseInfo info;
	
	SearchEditClickListener(SourceSearchActivity.HouseListAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, EditHouseBaseActivity.class);
		// CLEAR_TOP brings an existing edit screen forward and closes the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fyid", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}
}
