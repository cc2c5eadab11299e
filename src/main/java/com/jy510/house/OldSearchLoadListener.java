/*
 * Paging callbacks for the SearchOldActivity result list. They reuse the keyword and price already
 * stored on the activity, so text typed but not submitted does not change the paged query. Load
 * more stops at isLastPage; otherwise it sets isLoadingMore, shows the footer and starts
 * OldHouseSearchTask.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class OldSearchLoadListener implements XListView.XListViewListener {
    final SearchOldActivity activity;

    OldSearchLoadListener(SearchOldActivity searcholdactivity) {
        this.activity = searcholdactivity;
    }

    @Override
    public void onLoadMore() {
        // Next page: pageOffset grows by pageSize before the request. For example, 0 becomes 10 with
        // pageSize 10.
        if (!this.activity.isLastPage) {
            this.activity.isLoadingMore = true;
            SearchOldActivity searcholdactivity = this.activity;
            searcholdactivity.pageOffset = searcholdactivity.pageOffset + this.activity.pageSize;
            this.activity.loadMoreLayout.setVisibility(0);
            this.activity.new OldHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.price, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            // At the last page no request is sent, and pageOffset keeps its value.
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.isRefreshing = true;
        // Refresh resets the offset, so a list at offset 30 reloads from "0" with the same keyword
        // and price.
        this.activity.pageOffset = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new OldHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.price, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
