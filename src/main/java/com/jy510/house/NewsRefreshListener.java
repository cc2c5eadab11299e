/*
 * Pull-to-refresh and load-more for NewsActivity's list. Both start NewsLoadTask with typeId,
 * keywords, an offset and the page size.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class NewsRefreshListener implements XListView.XListViewListener {

	final NewsActivity activity;
	
	NewsRefreshListener(NewsActivity activity) {
		this.activity = activity; 
	}
	
	// pull to refresh
	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		activity.pageIndex = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.new NewsLoadTask().execute(new String[] { activity.typeId + "", activity.keywords, activity.pageIndex + "", activity.pageSize + "" });
	}

	// load the next page
	@Override
	public void onLoadMore() {
		// Once noMoreData is set, no task runs and the list is only told that all items are
		// loaded.
		if (!activity.noMoreData) {
			activity.isLoadingMore = true;
			activity.pageIndex += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			// The offset sent is the number of news items already held, while pageIndex is still
			// advanced by pageSize.
			activity.new NewsLoadTask().execute(new String[] { activity.typeId + "", activity.keywords, activity.newsList.size() + "", activity.pageSize + "" });
		} else {
			activity.listView.onAllLoaded();
		}
	}
}
