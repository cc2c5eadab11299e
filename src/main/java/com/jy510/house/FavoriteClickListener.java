/*
 * Saves the shown listing to the member's favourites. It stops early if the listing is already
 * favourited or no member is logged in. Otherwise it builds a FavoriteInfo, serialises it to JSON
 * with Gson and hands it to the activity's CollectTask.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.FavoriteInfo;

class FavoriteClickListener implements View.OnClickListener {

	final NewHouseDetailActivity activity;
	
	FavoriteClickListener(NewHouseDetailActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View view) {
		// A non-empty scid on the detail makes the tap show the 此房源已收藏 toast and do nothing else.
		if (activity.detailInfo.getScid() != null && !activity.detailInfo.getScid().equals("")) {
			Toast.makeText(activity, "此房源已收藏", Toast.LENGTH_LONG).show();
			return;
		}
		if (activity.member == null) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(intent, 100);
			return;
		}
		// The timestamp is in whole seconds since the epoch and is sent as a string.
		long times = System.currentTimeMillis() / 1000;
		FavoriteInfo favoriteInfo = new FavoriteInfo();
		favoriteInfo.setUserid(activity.member.getUserid());
		favoriteInfo.setFrom("spf");
		favoriteInfo.setFromid(activity.detailInfo.getId());
		favoriteInfo.setTitle(activity.detailInfo.getLpmc());
		favoriteInfo.setUrl("");
		favoriteInfo.setTypeid("1");
		favoriteInfo.setAdddate(times + "");
		favoriteInfo.setMoble("android");
		Gson gson = new Gson();
		String json = gson.toJson(favoriteInfo);
		activity.new CollectTask().execute(json);
	}

}
