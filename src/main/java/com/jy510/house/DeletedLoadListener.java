/*
 * Pull-to-refresh and load-more callbacks for the SourceDeletedActivity list, which change the
 * paging fields and flags kept on the activity. Each request is a HouseListTask with userId,
 * houseType, pageIndex and pageSize, the last two as decimal strings. When noMoreData is set, load
 * more sends nothing and only stops the footer, so pageIndex stays put.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class DeletedLoadListener implements XListView.XListViewListener {
    final SourceDeletedActivity activity;

    DeletedLoadListener(SourceDeletedActivity sourcedeletedactivity) {
        this.activity = sourcedeletedactivity;
    }

    @Override
    public void onLoadMore() {
        // The loading view is shown and pageIndex advances by pageSize before the request, for example
        // from 0 to 10 with pageSize 10.
        if (!this.activity.noMoreData) {
            this.activity.loadingMore = true;
            this.activity.loadMoreLayout.setVisibility(0);
            SourceDeletedActivity sourcedeletedactivity = this.activity;
            sourcedeletedactivity.pageIndex = sourcedeletedactivity.pageIndex + this.activity.pageSize;
            this.activity.new HouseListTask().execute(new String[]{this.activity.userId, this.activity.houseType, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.refreshing = true;
        // A refresh asks for offset "0" no matter how far paging has gone, and a later load more
        // then continues from pageSize.
        this.activity.pageIndex = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new HouseListTask().execute(new String[]{this.activity.userId, this.activity.houseType, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
