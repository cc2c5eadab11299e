package com.jy510.house;

import android.content.Intent;
import android.view.View;

/**
 * Relaunches SearchOldActivity from itself with the 0x4000000 flag and no extras, so no keyword or
 * price passes through the intent.
 */
class OldSearchRestartClickListener implements View.OnClickListener {
    final SearchOldActivity activity;

    OldSearchRestartClickListener(SearchOldActivity searcholdactivity) {
        this.activity = searcholdactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, com.jy510.house.SearchOldActivity.class);
        intent.setFlags(0x4000000);
        this.activity.startActivity(intent);
    }
}
