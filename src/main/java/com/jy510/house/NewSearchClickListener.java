/*
 * Starts a new search in SearchNewActivity by resetting pageIndex to 0, taking the trimmed text as
 * key, and running NewSearchTask with key, pageIndex and pageSize as strings, which
 * NewSearchLoadListener later continues from.
 */
package com.jy510.house;

import android.view.View;

class NewSearchClickListener implements View.OnClickListener {
    final SearchNewActivity activity;

    NewSearchClickListener(SearchNewActivity searchnewactivity) {
        this.activity = searchnewactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pageIndex = 0;
        this.activity.key = this.activity.searchText.getText().toString().trim();
        this.activity.new NewSearchTask().execute(new String[]{this.activity.key, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
