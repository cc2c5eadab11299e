/*
 * Paging callbacks for the community search list in SearchCommunityActivity. Load more uses the
 * number of communities already loaded as the offset, so with 20 loaded the next request starts at
 * "20" and no counter is kept. Refresh sends the fixed pageIndex string instead and sets
 * isRefreshing, while load more with hasNoMore set only stops the footer.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class CommunityLoadListener implements XListView.XListViewListener {
    final SearchCommunityActivity activity;

    CommunityLoadListener(SearchCommunityActivity searchcommunityactivity) {
        this.activity = searchcommunityactivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.hasNoMore) {
            this.activity.isLoadingMore = true;
            this.activity.new CommunitySearchTask().execute(new String[]{this.activity.key, (new StringBuilder(String.valueOf(this.activity.communities.size()))).toString(), this.activity.pageSize});
            return;
        } else {
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from pageIndex, and the list is not cleared here.
        this.activity.isRefreshing = true;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new CommunitySearchTask().execute(new String[]{this.activity.key, this.activity.pageIndex, this.activity.pageSize});
    }
}
