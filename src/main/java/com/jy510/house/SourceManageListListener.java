package com.jy510.house;

import android.view.View;

import com.jy510.xlistview.XListView;
import com.jy510.util.CommonUtils;

/**
 * Pull-to-refresh and load-more callbacks for the manage list. Both run HouseListTask with the
 * user id, the two filters, a row offset and the page size.
 */
class SourceManageListListener implements XListView.XListViewListener {
	
	final SourceManageActivity activity;

	SourceManageListListener(SourceManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		// pageIndex is a row offset, not a page number, so a refresh restarts from row 0.
		activity.pageIndex = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.new HouseListTask().execute(activity.userId, activity.fyTypeFilter, activity.houseTypeFilter,
				String.valueOf(activity.pageIndex), String.valueOf(activity.pageSize));
	}

	@Override
	public void onLoadMore() {
		// allLoaded stops paging: the footer is stopped instead of sending a request.
		if (!activity.allLoaded) {
			// The offset advances by one page before the request. Example: with pageSize 10, it
			// goes from 0 to 10, then to 20.
			activity.pageIndex += activity.pageSize;
			activity.loadingMore = true;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			activity.new HouseListTask().execute(activity.userId, activity.fyTypeFilter, activity.houseTypeFilter,
					String.valueOf(activity.pageIndex), String.valueOf(activity.pageSize));
		}else{
			activity.listView.stopLoadMore();
		}
	}
	
}
