package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

/**
 * Empties both the shown history and the stored history.
 */
class ClearHistoryClickListener2 implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener2(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.historyList.clear();
        this.activity.historyAdapter.notifyDataSetChanged();
        // The height is recomputed only after the adapter is notified of the emptied list.
        ListViewUtils.setListViewHeight(this.activity.historyListView);
        this.activity.historyKeywords.clear();
        // Gson writes an empty list as "[]", so later reads get an empty list.
        SharedPrefsUtils.putString(this.activity, this.activity.historyPrefsKey, (new Gson()).toJson(this.activity.historyKeywords));
    }
}
