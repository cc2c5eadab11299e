/*
 * Drives pull-to-refresh and load-more for the news list. Both set a flag on NewsMainActivity and
 * start NewsPageLoadTask with catId, an empty second argument, the start offset and the page size.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class NewsListLoadListener implements XListView.XListViewListener {

	final NewsMainActivity activity;
	
	NewsListLoadListener(NewsMainActivity newsmainactivity) {
		super();
		this.activity = newsmainactivity;
	}
	
	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		activity.pageStart = 0;
		activity.listView.setRefreshTime(CommonUtils
				.getNowDateTime());
		activity.new NewsPageLoadTask()
				.execute(new String[] {
						activity.catId, "",
						String.valueOf(activity.pageStart),
						String.valueOf(activity.pageSize) });
	}

	@Override
	public void onLoadMore() {
		if (!activity.isAllLoaded) {
			activity.isLoadingMore = true;
			// pageStart is an item offset, not a page number: with pageSize 10 it goes 0, 10, 20
			// on successive loads.
			activity.pageStart += activity.pageSize;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.new NewsPageLoadTask()
					.execute(new String[] {
							activity.catId, "",
							String.valueOf(activity.pageStart),
							String.valueOf(activity.pageSize) });
		} else {
			activity.listView.stopLoadMore();
		}
	}

}
