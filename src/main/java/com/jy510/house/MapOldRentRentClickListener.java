/*
 * Click handler tied to one garden entry that opens RentHouseActivity, passing the entry's getXqjc
 * value as the key extra, the same value the second-hand listing listener sends.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.GardenInfo;

class MapOldRentRentClickListener implements View.OnClickListener {
    private final GardenInfo info;
    final MapOldRentActivity activity;

    MapOldRentRentClickListener(MapOldRentActivity activity, GardenInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, RentHouseActivity.class);
        intent.putExtra("key", info.getXqjc());
        activity.startActivity(intent);
    }
}
