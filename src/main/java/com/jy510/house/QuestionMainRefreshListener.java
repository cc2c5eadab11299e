/*
 * Pages the question list. A pull-to-refresh resets pageIndex to 0 and reloads. Load-more advances
 * pageIndex by pageSize and fetches the next slice. Both set the activity's refreshing or
 * loadingMore flag and pass type, pageIndex and pageSize to QuestionListTask as strings.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class QuestionMainRefreshListener implements XListView.XListViewListener {

	final QuestionMainActivity activity;
	
	QuestionMainRefreshListener(QuestionMainActivity _activity) {
		this.activity = _activity;
	}
	
	@Override
	public void onRefresh() {
		activity.refreshing = true;
            activity.pageIndex = 0;
            activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
            activity.new QuestionListTask().execute(new String[] { activity.type,
                    activity.pageIndex + "", activity.pageSize + "" });
	}
	
	@Override
	public void onLoadMore() {
		activity.loadingMore = true;
        // pageIndex is an item offset, not a page number. With pageSize 10, successive loads ask
        // for 0, 10, 20.
        activity.pageIndex += activity.pageSize;
        activity.loadMoreLayout.setVisibility(View.VISIBLE);
        activity.new QuestionListTask().execute(new String[] { activity.type,
                activity.pageIndex + "", activity.pageSize + "" });
	}
}
