package com.jy510.house;

import android.view.View;

class RentSearchClickListener implements View.OnClickListener {
    final SearchRentActivity activity;

    RentSearchClickListener(SearchRentActivity searchrentactivity) {
        this.activity = searchrentactivity;
    }

    @Override
    public void onClick(View view) {
        // A fresh search starts at 0. The argument order is keyword, searchType, start, pageSize.
        this.activity.start = 0;
        this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
        this.activity.new RentHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.searchType, (new StringBuilder(String.valueOf(this.activity.start))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
