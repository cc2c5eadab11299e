package com.jy510.house;

import android.view.View;

class OldSearchClickListener implements View.OnClickListener {
    final SearchOldActivity activity;

    OldSearchClickListener(SearchOldActivity searcholdactivity) {
        this.activity = searcholdactivity;
    }

    @Override
    public void onClick(View view) {
        // A fresh search starts at 0. The argument order is keyword, searchType, start, pageSize.
        this.activity.start = 0;
        this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
        this.activity.new OldHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.searchType, (new StringBuilder(String.valueOf(this.activity.start))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
