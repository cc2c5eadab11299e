/*
 * Click handler that opens SearchRentActivity for one community, passing the community's getXqjc()
 * value under the "key" extra. FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task
 * receive the intent after the activities above it are closed.
 */
package com.jy510.adapter;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.CommunityInfo;
import com.jy510.house.SearchRentActivity;

class CommunityRentClickListener implements View.OnClickListener {

	/**
	 * The adapter is read only for its context, which builds the intent and starts the activity.
	 */
	final CommunityAdapter holder;
	private final CommunityInfo community;

	CommunityRentClickListener(final CommunityAdapter holder,
			final CommunityInfo community) {
		this.holder = holder;
		this.community = community;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(holder.context, SearchRentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("key", community.getXqjc());
		holder.context.startActivity(intent);
	}
}
