/*
 * Runs on the clear-history button. It clears the displayed historyKeywords, notifies
 * historyAdapter, and has ListViewUtils recompute the ListView height. It then clears
 * allHistoryKeywords and saves the now-empty list under cacheKey.
 */
package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

/**
 * 清空搜索历史：显示的列表和保存的列表都清空，保存值变为"[]"。
 */
class ToolKnowledgeHistoryClearListener implements View.OnClickListener {

	final ToolKnowledgeSearchActivity activity;

	ToolKnowledgeHistoryClearListener(ToolKnowledgeSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.historyKeywords.clear();
		activity.historyAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(activity.historyListView);
		activity.allHistoryKeywords.clear();
		SharedPrefsUtils.putString(activity, activity.cacheKey,
				new Gson().toJson(activity.allHistoryKeywords));
	}

}
