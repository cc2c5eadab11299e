/*
 * Paging callbacks for SearchQuestionActivity results. Load more, unless isLastPage is set, sets
 * isLoadingMore, adds pageSize to pageOffset, shows the footer and starts QuestionSearchTask with
 * keyword, pageOffset and pageSize; unlike the house searches, no price is sent. With isLastPage
 * set it only stops the footer.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class QuestionSearchLoadListener implements XListView.XListViewListener {
    final SearchQuestionActivity activity;

    QuestionSearchLoadListener(SearchQuestionActivity searchquestionactivity) {
        this.activity = searchquestionactivity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.isLastPage) {
            this.activity.isLoadingMore = true;
            SearchQuestionActivity searchquestionactivity = this.activity;
            // The offset moves before the task is built, so from 0 with pageSize 10 the request
            // asks for "10".
            searchquestionactivity.pageOffset = searchquestionactivity.pageOffset + this.activity.pageSize;
            this.activity.loadMoreLayout.setVisibility(0);
            this.activity.new QuestionSearchTask().execute(new String[]{this.activity.keyword, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.isRefreshing = true;
        this.activity.pageOffset = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new QuestionSearchTask().execute(new String[]{this.activity.keyword, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
