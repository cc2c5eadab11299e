/*
 * Starts a fresh search in SearchOldActivity from the text box, combined with whatever price the
 * activity already holds.
 */
package com.jy510.house;

import android.view.View;

class OldSearchClickListener implements View.OnClickListener {
    final SearchOldActivity activity;

    OldSearchClickListener(SearchOldActivity searcholdactivity) {
        this.activity = searcholdactivity;
    }

    @Override
    public void onClick(View view) {
        // A fresh search starts at 0. The argument order is keyword, price, pageOffset, pageSize.
        this.activity.pageOffset = 0;
        // trim() strips the outer spaces, so " flat " is sent as "flat", and OldSearchLoadListener
        // pages with this stored keyword.
        this.activity.keyword = this.activity.searchEditText.getText().toString().trim();
        this.activity.new OldHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.price, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
