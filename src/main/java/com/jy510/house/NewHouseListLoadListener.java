/*
 * Pull-to-refresh and load-more callbacks for the new-house list. Both rerun HouseSearchTask with
 * the activity's current area, size, price, type and keyword filters, differing only in the offset
 * sent and the flag they set.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class NewHouseListLoadListener implements XListView.XListViewListener {
    final NewHouseActivity activity;

    NewHouseListLoadListener(NewHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        activity.isRefreshing = true; //标记正在刷新
        // pageIndex is an item offset, not a page number; refresh resets it to 0 so results start
        // from the first item.
        activity.pageIndex = 0;
        activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        // Offset and page size are joined with an empty string to become text, matching the other
        // string arguments.
        activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, (activity.spaceMax),
                (activity.priceMin), (activity.priceMax), activity.moreTypeOne, activity.moreTypeTwo,
                activity.moreTypeThree, (activity.pageIndex) + "", activity.pageSize + "", activity.keyword);
    }

    @Override
    public void onLoadMore() {
        //上拉加载
        if (!activity.isAllLoaded) {
            activity.isLoadingMore = true; //标记正在加载更多
            // Example: with pageSize 10, successive loads send offsets 0, 10, 20.
            activity.pageIndex += activity.pageSize; //偏移量增加一页
            activity.loadMoreLayout.setVisibility(View.VISIBLE);
            activity.new HouseSearchTask().execute(activity.areaId, activity.spaceMin, (activity.spaceMax),
                    (activity.priceMin), (activity.priceMax), activity.moreTypeOne, activity.moreTypeTwo,
                    activity.moreTypeThree, (activity.pageIndex) + "", activity.pageSize + "", activity.keyword);
        } else {
            // Once everything is loaded, the footer's loading state is stopped and no request is
            // sent.
            activity.listView.stopLoadMore();
        }
    }
}
