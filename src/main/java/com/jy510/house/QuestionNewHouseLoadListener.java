/*
 * Pages the new-house search list of QuestionNewHouseActivity by running NewHouseListTask with the
 * current keyword.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class QuestionNewHouseLoadListener implements XListView.XListViewListener {

	final QuestionNewHouseActivity activity;
	
	QuestionNewHouseLoadListener(QuestionNewHouseActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshing = true;
		activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
		// Refresh passes the stored pageIndex string as it stands and does not reset it.
		activity.new NewHouseListTask().execute(new String[] { activity.keyword,
				activity.pageIndex, activity.pageSize });
	}
	
	@Override
	public void onLoadMore() {
		if (!activity.noMoreData) {
			activity.loadingMore = true;
			// The offset is the count of houses already held, so each load continues after the
			// last row. Once noMoreData is set, the loading indicator is only stopped.
			activity.new NewHouseListTask().execute(new String[] { activity.keyword,
					activity.houses.size() + "", activity.pageSize });
		} else {
			activity.listView.stopLoadMore();
		}
	}
}
