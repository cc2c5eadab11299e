package com.jy510.house;

import android.view.View;

class CommunitySearchClickListener implements View.OnClickListener {
    final SearchCommunityActivity activity;

    CommunitySearchClickListener(SearchCommunityActivity searchcommunityactivity) {
        this.activity = searchcommunityactivity;
    }

    @Override
    public void onClick(View view) {
        // Old results are dropped before the new query runs from pageIndex.
        this.activity.communities.clear();
        // A new search pages afresh, as the first one did.
        this.activity.hasNoMore = false;
        this.activity.listView.setNoMoreData(false);
        // Stored trimmed so later load-more and refresh calls reuse the same keyword.
        this.activity.key = this.activity.searchText.getText().toString().trim();
        this.activity.new CommunitySearchTask().execute(new String[]{this.activity.key, this.activity.pageIndex, this.activity.pageSize});
    }
}
