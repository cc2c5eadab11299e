/*
 * Connects the list view's pull gestures to the activity's loadHouses. A refresh sets
 * isRefreshing, restarts at offset 0 and stamps the refresh time. Load-more advances the offset
 * and shows the footer, unless allLoaded is set, in which case the list is told there is nothing
 * more.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

// 下拉刷新上拉加载
class PullRefreshListener implements XListView.XListViewListener {
	final HouseMarketLpActivity activity;
	
	PullRefreshListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		activity.pageIndex = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.loadHouses();
	}

	@Override
	public void onLoadMore() {
		if (!activity.allLoaded) {
			activity.isLoadingMore = true;
			// pageIndex is a row offset, not a page number: with a pageSize of 10 it goes 0, 10,
			// 20.
			activity.pageIndex += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.loadHouses();
		} else {
			activity.listView.onAllLoaded();
		}
	}
	
}
