/*
 * On each header pull, refreshes the IndexActivity slideshow and starts a new NewsLoadTask with
 * the arguments -1, 0 and 10.
 */
package com.jy510.house;

import com.jy510.view.PullToRefreshView;

/**
 * 首页下拉刷新：重新加载轮播广告和新闻，新闻加载完成后由NewsLoadTask收起刷新头。
 */
class IndexRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final IndexActivity activity;

	IndexRefreshListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.slideShow.refresh();
		activity.new NewsLoadTask().execute(new String[]{"-1","0","10"});
	}
}
