/*
 * Pull-to-refresh and load-more for NewsListActivity's list. Both start NewsListLoadTask with
 * fromId, keywords, an offset and the page size as strings.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class NewsListRefreshListener implements XListView.XListViewListener {

	final NewsListActivity activity;
	
	NewsListRefreshListener(NewsListActivity activity) {
		this.activity = activity; 
	}
	
	// pull to refresh
	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		// pageIndex is used as a record offset, so a refresh restarts at 0.
		activity.pageIndex = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.new NewsListLoadTask().execute(new String[] { activity.fromId, activity.keywords, activity.pageIndex + "", activity.pageSize + "" });
	}

	// load the next page
	@Override
	public void onLoadMore() {
		// Load more advances the offset by one page, for example 0 to 10 with pageSize 10. Once
		// noMoreData is set, the list is only told that everything is loaded.
		if (!activity.noMoreData) {
			activity.isLoadingMore = true;
			activity.pageIndex += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.new NewsListLoadTask().execute(new String[] { activity.fromId, activity.keywords, activity.pageIndex + "", activity.pageSize + "" });
		} else {
			activity.listView.onAllLoaded();
		}
	}
}
