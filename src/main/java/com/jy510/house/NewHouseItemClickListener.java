/*
 * Opens NewHouseDetailActivity for the item at the tapped position of zbHouses, passing that
 * item's id as the "id" extra.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewHouseItemClickListener implements AdapterView.OnItemClickListener {

	final NewHouseDetailActivity activity;
	
	NewHouseItemClickListener(NewHouseDetailActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, NewHouseDetailActivity.class);
		// With CLEAR_TOP, if a NewHouseDetailActivity is already in the task, the activities above
		// it are closed instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", activity.zbHouses.get(position).getId());
		activity.startActivity(intent);
	}
}
