/*
 * Paging callbacks for SearchNewActivity results. They reuse the key stored by the last search
 * click rather than rereading the text box. Load more, unless hasNoMore is set, sets
 * isLoadingMore, advances pageIndex by pageSize, shows the footer and starts NewSearchTask, while
 * with hasNoMore set it only stops the footer.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class NewSearchLoadListener implements XListView.XListViewListener {
    final SearchNewActivity activity;

    NewSearchLoadListener(SearchNewActivity searchnewactivity) {
        this.activity = searchnewactivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.hasNoMore) {
            this.activity.isLoadingMore = true;
            SearchNewActivity searchnewactivity = this.activity;
            searchnewactivity.pageIndex = searchnewactivity.pageIndex + this.activity.pageSize;
            this.activity.loadMoreLayout.setVisibility(0);
            this.activity.new NewSearchTask().execute(new String[]{this.activity.key, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.isRefreshing = true;
        // Refresh goes back to offset 0, for example from 20 to 0, with the same key.
        this.activity.pageIndex = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new NewSearchTask().execute(new String[]{this.activity.key, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
