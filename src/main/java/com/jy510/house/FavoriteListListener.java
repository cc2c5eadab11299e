/*
 * Pull-to-refresh and load-more hooks for the favourites XListView. Both set a flag on the
 * activity first (refreshing or loadingMore) and then start a FavoriteLoadTask with userId,
 * keyword, an offset and pageSize.
 */
package com.jy510.house;

import com.jy510.util.CommonUtils;
import com.jy510.xlistview.XListView;

class FavoriteListListener implements XListView.XListViewListener {
    final SourceFavoriteActivity activity;

    FavoriteListListener(SourceFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshing = true;
        this.activity.listView.setRefreshTime(CommonUtils.getNowDateTime());
        activity.new FavoriteLoadTask().execute(new String[] { this.activity.userId, this.activity.keyword, this.activity.offset, this.activity.pageSize });
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.noMoreData) {
            this.activity.loadingMore = true;
            // The load-more offset is the number of favourites already held, so 20 loaded gives
            // "20"; refresh uses the activity's offset field instead.
            String offset = Integer.toString(this.activity.favorites.size());
            activity.new FavoriteLoadTask().execute(new String[] { this.activity.userId, this.activity.keyword, offset, this.activity.pageSize });
        } else {
            // Once noMoreData is set, a load-more only ends the list's loading state and sends no
            // request.
            this.activity.listView.stopLoadMore();
        }
    }
}
