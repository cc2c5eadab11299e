package com.jy510.house;

import android.content.Intent;
import android.view.View;

/**
 * Relaunches SearchCommunityActivity from itself with the 0x4000000 flag and no extras, so no
 * query is carried over through the intent.
 */
class CommunityRestartClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    CommunityRestartClickListener(SearchCommunityActivity searchcommunityactivity) {
        this.activity = searchcommunityactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, com.jy510.house.SearchCommunityActivity.class);
        intent.setFlags(0x4000000);
        this.activity.startActivity(intent);
    }
}
