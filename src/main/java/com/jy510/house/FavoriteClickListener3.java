/*
 * Saves the current house as a favourite, sends the user to log in first, or reports that it is
 * already saved.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jy510.entity.FavoriteInfo;

class FavoriteClickListener3 implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	FavoriteClickListener3(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null or empty scid means the house is not yet collected; any other value shows the
		// "already collected" toast.
		if (activity.houseDetail.getScid() == null
				|| activity.houseDetail.getScid().equals("")) {
			// With no member logged in, LoginActivity is started for result with request code 100.
			if (activity.member == null) {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivityForResult(intent, 100);
			} else {
				FavoriteInfo f = new FavoriteInfo();
				f.setUserid(activity.member.getUserid());
				f.setFrom("esf");
				f.setFromid(activity.houseDetail.getFyid());
				f.setTitle(activity.houseDetail.getFwzl());
				f.setUrl("");
				f.setTypeid("4");
				f.setMoble("android");
				// The FavoriteInfo is serialized to JSON, and that string is the only parameter
				// passed to CollectTask.
				Gson g = new Gson();
				String content = g.toJson(f);
				activity.new CollectTask().execute(content);
			}
		} else {
			Toast.makeText(activity, "此房源已收藏", Toast.LENGTH_LONG).show();
		}
	}

}
