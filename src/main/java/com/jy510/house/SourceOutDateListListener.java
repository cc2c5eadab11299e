package com.jy510.house;

import android.view.View;

import com.jy510.xlistview.XListView;
import com.jy510.util.CommonUtils;

/**
 * Pull-to-refresh and load-more callbacks for the expired list. Both run LoadTask with the user
 * id, the house type, a row offset and the page size.
 */
class SourceOutDateListListener implements XListView.XListViewListener{

	final SourceOutDateActivity activity;
	
	SourceOutDateListListener(SourceOutDateActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshing = true;
		// pageStart counts rows, so a refresh resets it to 0 and fetches the first page again.
		activity.pageStart = 0;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		activity.new LoadTask().execute(activity.userId,activity.houseType,String.valueOf(activity.pageStart),String.valueOf(activity.pageSize));
	}

	@Override
	public void onLoadMore() {
		if(!activity.noMoreData){
			activity.loadingMore = true;
			activity.loadMoreLayout.setVisibility(View.VISIBLE);
			// The offset grows by one page before the request. Example: with pageSize 10, two
			// load-mores ask for offsets "10" and then "20".
			activity.pageStart += activity.pageSize;
			activity.new LoadTask().execute(activity.userId,activity.houseType,String.valueOf(activity.pageStart),String.valueOf(activity.pageSize));
		}else{
			// Once noMoreData is set, the footer is stopped and no request is sent.
			activity.listView.stopLoadMore();
		}
	}

}
