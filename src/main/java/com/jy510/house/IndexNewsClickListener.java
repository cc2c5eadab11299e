/*
 * Opens the news detail screen for a tapped row of the activity's news list, passing that item's
 * id, title and image URL as extras.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.NewsInfo;

class IndexNewsClickListener implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    IndexNewsClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        Intent intent = new Intent();
        intent.setClass(activity, NewsDetailActivity.class);
        // The position indexes newsList directly, so the list must stay in the same order as the
        // rows the adapter shows.
        intent.putExtra("newsId", ((NewsInfo) activity.newsList.get(position)).getId());
        intent.putExtra("title", ((NewsInfo) activity.newsList.get(position)).getTitle());
        intent.putExtra("imgUrl", ((NewsInfo) activity.newsList.get(position)).getImgurl());
        activity.startActivity(intent);
    }
}
