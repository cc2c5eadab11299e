/*
 * Clear button for the search history: empties item_list, refreshes its adapter and list height,
 * then saves the now-empty list as JSON under IndexSearchKeyword.
 */
package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

class SearchHistoryClearListener implements View.OnClickListener {
    final IndexSearchActivity activity;

    SearchHistoryClearListener(IndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.item_list.clear();
        activity.searchAdapter.notifyDataSetChanged();
        // The height is recalculated after notifyDataSetChanged so it is computed from the emptied
        // list.
        ListViewUtils.setListViewHeight(activity.listview);
        // 保存到本地
        SharedPrefsUtils.putString(activity, "IndexSearchKeyword", new Gson().toJson(
                activity.item_list));
    }
}
