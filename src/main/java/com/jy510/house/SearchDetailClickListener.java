package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

/**
 * Opens HouseDetailActivity for a search result, passing the fyid as "id", getFylx as "fwlx" and
 * the database "jy510_esf".
 */
class SearchDetailClickListener implements View.OnClickListener{

	final SourceSearchActivity.HouseListAdapter owner;
	private final MyHouseInfo info;
	
	SearchDetailClickListener(SourceSearchActivity.HouseListAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// No CLEAR_TOP flag is set here, so a new detail instance is pushed on top of the search
		// screen.
		intent.setClass(owner.activity, HouseDetailActivity.class);
		intent.putExtra("id", info.getFyid());
		intent.putExtra("fwlx", info.getFylx());
		intent.putExtra("databaseName", "jy510_esf");
		owner.activity.startActivity(intent);
	}
}
