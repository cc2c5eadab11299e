package com.jy510.house;

import android.view.View;

class NewSearchClickListener implements View.OnClickListener {
    final SearchNewActivity activity;

    NewSearchClickListener(SearchNewActivity searchnewactivity) {
        this.activity = searchnewactivity;
    }

    @Override
    public void onClick(View view) {
        // A new search always starts at offset 0. The trimmed keyword is then kept for paging.
        this.activity.start = 0;
        this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
        this.activity.new NewHouseSearchTask().execute(new String[]{this.activity.keyword, (new StringBuilder(String.valueOf(this.activity.start))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
