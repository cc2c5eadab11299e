package com.jy510.house;

import android.view.View;

/**
 * Starts the activity's UpdateHouseTask for the search row at the captured position.
 */
class SearchItemActionListener implements View.OnClickListener{

	private final int position;
	final SourceSearchActivity.HouseListAdapter owner;
	
	SearchItemActionListener(SourceSearchActivity.HouseListAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The task gets the user id and the fyid of that row, which is read from the adapter's
		// list at click time.
		owner.activity.new UpdateHouseTask().execute(owner.activity.userId,owner.houses.get(position).getFyid());
	}

}
