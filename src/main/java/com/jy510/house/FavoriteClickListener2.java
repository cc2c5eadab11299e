/*
 * Adds the shown second-hand house to the user's favorites. A null or empty scid is taken to mean
 * the house is not yet saved; otherwise a toast reports that it already is.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.FavoriteInfo;

class FavoriteClickListener2 implements View.OnClickListener {

	final OldHouseDetailActivity activity;
	
	FavoriteClickListener2(OldHouseDetailActivity oldhousedetailactivity) {
		super();
		this.activity = oldhousedetailactivity;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.detailInfo.getScid() == null
				|| activity.detailInfo.getScid().equals("")) {
			if (activity.memberInfo == null) {
				// With no logged-in member, LoginActivity opens with request code 100, and nothing
				// is saved on this tap.
				activity.startActivityForResult(new Intent(activity,
						LoginActivity.class),
						100);
			} else {
				FavoriteInfo info = new FavoriteInfo();
				info.setUserid(activity.memberInfo.getUserid());
				info.setFrom("esf");
				info.setFromid(activity.detailInfo.getFyid());
				info.setTitle(activity.detailInfo.getFwzl());
				info.setUrl("");
				info.setTypeid("2");
				info.setMoble("android");

				// The whole favorite goes to CollectHouseTask as one Gson JSON string.
				activity.new CollectHouseTask().execute(new String[] { new Gson()
						.toJson(info) });
			}
		} else {
			Toast.makeText(activity, "此房源已收藏", Toast.LENGTH_LONG).show();
		}
	}

}
