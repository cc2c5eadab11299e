package com.jy510.house;

import android.view.View;

/**
 * Runs a fresh keyword search from the search box.
 */
class SearchButtonClickListener implements View.OnClickListener{

	final SourceSearchActivity activity;
	
	SearchButtonClickListener(SourceSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The list is cleared first, so the results replace the old rows instead of being
		// appended. The query starts at activity.startIndex, not at the current list size.
		activity.houses.clear();
		activity.keyword = activity.searchEdit.getText().toString().trim();
		activity.new LoadHousesTask().execute(activity.userId,activity.keyword, activity.startIndex, activity.pageSize);
	}
}
