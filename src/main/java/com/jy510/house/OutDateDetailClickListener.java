/*
 * Opens HouseDetailActivity for an expired listing. It passes the fyid as "id", getFylx as "fwlx"
 * and the database "jy510_esf_outdate", so details come from the expired store.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.MyHouseInfo;

class OutDateDetailClickListener implements View.OnClickListener{

	final SourceOutDateActivity.HouseAdapter owner;
	private final MyHouseInfo info;
	
	OutDateDetailClickListener(SourceOutDateActivity.HouseAdapter owner, MyHouseInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The adapter's context starts the screen, and CLEAR_TOP reuses an existing detail
		// instance.
		intent.setClass(owner.context, HouseDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", info.getFyid());
		intent.putExtra("databaseName", "jy510_esf_outdate");
		intent.putExtra("fwlx", info.getFylx());
		owner.context.startActivity(intent);
	}
}
