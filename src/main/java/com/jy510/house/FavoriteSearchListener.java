/*
 * Search button handler. It sets searching, stores the trimmed search text as keyword (e.g. "  abc
 * " becomes "abc"), and starts a FavoriteLoadTask with userId, that keyword, offset and pageSize.
 */
package com.jy510.house;

import android.view.View;

class FavoriteSearchListener implements View.OnClickListener {
    final SourceFavoriteActivity activity;

    FavoriteSearchListener(SourceFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searching = true;
        this.activity.keyword = this.activity.searchInput.getText().toString().trim();
        activity.new FavoriteLoadTask().execute(new String[] { this.activity.userId, this.activity.keyword, this.activity.offset, this.activity.pageSize });
    }
}
