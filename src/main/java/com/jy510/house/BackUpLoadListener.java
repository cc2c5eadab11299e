package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class BackUpLoadListener implements XListView.XListViewListener {
    final SourceBackUpActivity activity;

    BackUpLoadListener(SourceBackUpActivity sourcebackupactivity) {
        this.activity = sourcebackupactivity;
    }

    @Override
    public void onLoadMore() {
        // Paging advances start by pageSize before the request, for example from 20 to 30 with
        // pageSize 10.
        if (!this.activity.isAllLoaded) {
            this.activity.isLoadingMore = true;
            SourceBackUpActivity sourcebackupactivity = this.activity;
            // Changing start after building the arguments would resend the old offset.
            sourcebackupactivity.start = sourcebackupactivity.start + this.activity.pageSize;
            this.activity.loadingView.setVisibility(0);
            this.activity.new HouseListTask().execute(new String[]{this.activity.memberId, this.activity.memberType, (new StringBuilder(String.valueOf(this.activity.start))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
            return;
        } else {
            // When all rows are loaded, the footer is stopped without a request.
            this.activity.listView.stopLoadMore();
            return;
        }
    }

    @Override
    public void onRefresh() {
        this.activity.isRefreshing = true;
        // Refresh returns to offset 0 for the same member id and type.
        this.activity.start = 0;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        this.activity.new HouseListTask().execute(new String[]{this.activity.memberId, this.activity.memberType, (new StringBuilder(String.valueOf(this.activity.start))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
