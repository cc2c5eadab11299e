/*
 * Handles pull-to-refresh and load-more for the second-hand house list. Both call loadHouses, and
 * refresh first resets pageIndex to 0.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class OldHouseLoadListener implements XListView.XListViewListener {

	final OldHouseActivity activity;
	
	OldHouseLoadListener(OldHouseActivity oldhouseactivity){
		super();
		this.activity = oldhouseactivity;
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
			// pageIndex is an item offset: with pageSize 20 it moves 0, 20, 40. Once allLoaded is
			// set, the footer is just closed.
			activity.pageIndex += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.loadHouses();
		} else {
			activity.listView.stopLoadMore();
		}
	}

}
