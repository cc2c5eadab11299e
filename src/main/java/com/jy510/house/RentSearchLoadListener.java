/*
 * Paging callbacks for SearchRentActivity results. They use the keyword and price held on the
 * activity from the last search click. Load more stops at isLastPage; otherwise it sets
 * isLoadingMore, shows the footer and starts RentHouseSearchTask with keyword, price, pageOffset
 * and pageSize in that order.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class RentSearchLoadListener implements XListView.XListViewListener {
    final SearchRentActivity activity;

    RentSearchLoadListener(SearchRentActivity searchrentactivity) {
        this.activity = searchrentactivity;
    }

    @Override
    public void onLoadMore() {
        // Paging adds pageSize to pageOffset before the request, so with pageSize 10, 0 becomes 10.
        if (!this.activity.isLastPage) {
            this.activity.isLoadingMore = true;
            SearchRentActivity searchrentactivity = this.activity;
            searchrentactivity.pageOffset = searchrentactivity.pageOffset + this.activity.pageSize;
            this.activity.loadMoreLayout.setVisibility(0);
            this.activity.new RentHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.price, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            // Nothing is requested at the last page, so pageOffset keeps its value.
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.isRefreshing = true;
        // Refresh reloads from offset "0", for example after paging to 20, and keeps the keyword
        // and price.
        this.activity.pageOffset = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new RentHouseSearchTask().execute(new String[]{this.activity.keyword, this.activity.price, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
