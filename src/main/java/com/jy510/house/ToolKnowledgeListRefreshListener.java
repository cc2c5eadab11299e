/*
 * Feeds XListView pull-to-refresh and load-more into ToolKnowledgeListActivity: each sets its mode
 * flag and adjusts pageIndex before loadData runs.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

/**
 * 房产知识列表的下拉刷新和加载更多。pageIndex是从0开始的页码。
 */
class ToolKnowledgeListRefreshListener implements XListView.XListViewListener {

	final ToolKnowledgeListActivity activity;

	ToolKnowledgeListRefreshListener(ToolKnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		activity.pageIndex = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.loadData();
	}

	@Override
	public void onLoadMore() {
		activity.loadingMore = true;
		// Incremented before loading, e.g. from page 0 the next request is page 1.
		activity.pageIndex++;
		activity.loadMoreLayout.setVisibility(View.VISIBLE);
		activity.loadData();
	}
}
