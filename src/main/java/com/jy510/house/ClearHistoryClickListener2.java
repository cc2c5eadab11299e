/*
 * Clears SearchActivity's search history by emptying the shown keyword list, refreshing its
 * adapter and resizing the list view, then emptying historyList and saving it as the JSON empty
 * array under spKey, which overwrites the stored history.
 */
package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

class ClearHistoryClickListener2 implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener2(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.keywordList.clear();
        this.activity.keywordAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(this.activity.keywordListView);
        this.activity.historyList.clear();
        SharedPrefsUtils.putString(this.activity, this.activity.spKey, (new Gson()).toJson(this.activity.historyList));
    }
}
