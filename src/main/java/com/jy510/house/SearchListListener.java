package com.jy510.house;

import com.jy510.xlistview.XListView;
import com.jy510.util.CommonUtils;

/**
 * Pull-to-refresh and load-more callbacks for the search list. Both run LoadHousesTask with the
 * user id, keyword and page size, and they differ in the start offset and in which flag they
 * raise.
 */
class SearchListListener implements XListView.XListViewListener {

	final SourceSearchActivity activity;

	SearchListListener(SourceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// isRefreshing and isLoadingMore are set on the activity so that the task started here can
		// tell the two requests apart.
		activity.isRefreshing = true;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.new LoadHousesTask().execute(activity.userId,activity.keyword, activity.startIndex, activity.pageSize);
	}

	@Override
	public void onLoadMore() {
		if(!activity.noMoreData){
			activity.isLoadingMore = true;
			// The offset is the number of rows already held. Example: with 20 rows loaded, the
			// request starts at "20".
			activity.new LoadHousesTask().execute(activity.userId,activity.keyword, String.valueOf(activity.houses.size()), activity.pageSize);
		}else{
			// Once noMoreData is set, the list's loading footer is stopped and no request is sent.
			activity.listView.stopLoadMore();
		}
	}

}
