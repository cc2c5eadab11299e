/*
 * Handles pull-to-refresh and load-more for the rent-house list; both fetch through loadHouses.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

/**
 * The list load listener
 */
class RentHouseLoadListener implements XListView.XListViewListener {

	final RentHouseActivity activity;

	/**
	 * Construct RentHouseLoadListener
	 * 
	 * @param _activity
	 *            The activity
	 */
	RentHouseLoadListener(RentHouseActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		// Refresh starts again from offset 0.
		activity.pageIndex = 0;

		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());

		activity.loadHouses();
	}

	@Override
	public void onLoadMore() {
		if (!activity.allLoaded) {
			activity.isLoadingMore = true;
			// pageIndex is an item offset. With pageSize 20, successive loads start at 0, 20, 40.
			// Once allLoaded is set, no request is made.
			activity.pageIndex += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.loadHouses();
		} else {
			// everything loaded already
			activity.listView.stopLoadMore();
		}

	}
}
