/*
 * Drives paging of the house list from XListView's pull-to-refresh and load-more gestures.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

/**
 * 列表监听
 *
 */
class HouseMarketListListener implements XListView.XListViewListener {

    final HouseMarketActivity activity;

    HouseMarketListListener(HouseMarketActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        activity.refreshing = true;
        // A refresh restarts from offset 0 so that the list is rebuilt from the top.
        activity.pageIndex = 0;
        activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        activity.loadHouses();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        if (!activity.noMoreData) {
            activity.loadingMore = true;
            activity.loadMoreLayout.setVisibility(View.VISIBLE);
            // pageIndex is an item offset, so with pageSize 10 it steps 0, 10, 20; once noMoreData
            // is set, the list is only told that everything is loaded.
            activity.pageIndex += activity.pageSize;
            activity.loadHouses();
        } else {
            activity.listView.onAllLoaded();
        }
    }
}
