/*
 * Handles pull-to-refresh and load-more for the SourceBackUpActivity list, whose paging state
 * (pageIndex, pageSize, noMoreData and the refreshing and loadingMore flags) lives on the
 * activity. Both callbacks end by starting a new HouseListTask with userId, houseType, pageIndex
 * and pageSize, the last two as decimal strings. Once noMoreData is set, load more sends nothing
 * and only stops the list's footer.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class BackUpLoadListener implements XListView.XListViewListener {
    final SourceBackUpActivity activity;

    BackUpLoadListener(SourceBackUpActivity sourcebackupactivity) {
        this.activity = sourcebackupactivity;
    }

    @Override
    public void onLoadMore() {
        // Paging advances pageIndex by pageSize before the request, for example from 20 to 30 with
        // pageSize 10.
        if (!this.activity.noMoreData) {
            this.activity.loadingMore = true;
            SourceBackUpActivity sourcebackupactivity = this.activity;
            // Changing pageIndex after building the arguments would resend the old offset.
            sourcebackupactivity.pageIndex = sourcebackupactivity.pageIndex + this.activity.pageSize;
            this.activity.loadMoreLayout.setVisibility(0);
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
        // Refresh restarts at the first page: from pageIndex 30 it sends "0", and the next load
        // more then sends "10" with pageSize 10.
        this.activity.pageIndex = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new HouseListTask().execute(new String[]{this.activity.userId, this.activity.houseType, (new StringBuilder(String.valueOf(this.activity.pageIndex))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
