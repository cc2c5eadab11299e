/*
 * Restarts SourceFavoriteActivity with the same userId under the "userid" extra.
 * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance instead of stacking a
 * second one.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class FavoriteReloadListener implements View.OnClickListener {
    final SourceFavoriteActivity activity;

    FavoriteReloadListener(SourceFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SourceFavoriteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("userid", this.activity.userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
