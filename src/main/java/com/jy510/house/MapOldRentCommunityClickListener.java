/*
 * Click handler tied to one garden entry that opens CommunityDetailActivity with the entry's xqid.
 * The GardenInfo is captured at construction, so each filled panel builds its own listener.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.GardenInfo;

class MapOldRentCommunityClickListener implements View.OnClickListener {
    private final GardenInfo info;
    final MapOldRentActivity activity;

    MapOldRentCommunityClickListener(MapOldRentActivity activity, GardenInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CommunityDetailActivity.class);
        intent.putExtra("xqid", info.getXqid());
        activity.startActivity(intent);
    }
}
