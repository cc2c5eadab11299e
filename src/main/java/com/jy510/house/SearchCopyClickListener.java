package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

/**
 * Opens CopyHouseBaseActivity for a search result, passing its fyid and the database "jy510_esf",
 * the same extras the manage list sends to the copy screen.
 */
class SearchCopyClickListener implements View.OnClickListener{

	final SourceSearchActivity.HouseListAdapter owner;
	private final MyHouseInfo info;
	
	SearchCopyClickListener(SourceSearchActivity.HouseListAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, CopyHouseBaseActivity.class);
		// CLEAR_TOP reuses an existing copy screen in the task and finishes the activities above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fyid", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}

}
