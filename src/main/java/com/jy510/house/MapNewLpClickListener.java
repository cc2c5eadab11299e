/*
 * Click handler bound to one new-house entry that opens HouseMarketLpActivity. It passes the
 * entry's name as the keywords extra, not its id, so the target screen searches by name.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.NewHouseInfo;

class MapNewLpClickListener implements View.OnClickListener {
    private final NewHouseInfo info;
    final MapNewActivity activity;

    MapNewLpClickListener(MapNewActivity activity, NewHouseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HouseMarketLpActivity.class);
        intent.putExtra("keywords", info.getName());
        activity.startActivity(intent);
    }
}
