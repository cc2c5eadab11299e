/*
 * Click handler bound to one new-house entry that opens NewHouseDetailActivity with that entry's
 * id. The NewHouseInfo is fixed at construction, so each entry needs its own instance.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.NewHouseInfo;

class MapNewDetailClickListener implements View.OnClickListener {
    private final NewHouseInfo info;
    final MapNewActivity activity;

    MapNewDetailClickListener(MapNewActivity activity, NewHouseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, NewHouseDetailActivity.class);
        intent.putExtra("id", info.getId());
        activity.startActivity(intent);
    }
}
