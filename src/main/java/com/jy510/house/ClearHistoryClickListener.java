/*
 * Empties both the shown search history and the saved one, and shrinks the list view to fit. The
 * now-empty list is written as JSON ("[]") under historyKey, so the clear persists.
 */
package com.jy510.house;

import android.view.View;

import com.google.gson.Gson;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

class ClearHistoryClickListener implements View.OnClickListener{

	final NewsSearchActivity activity;
	
	ClearHistoryClickListener(NewsSearchActivity newssearchactivity) {
		super();
		this.activity = newssearchactivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.historyList.clear();
		activity.historyAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(activity.historyListView);
		activity.savedHistory.clear();
		SharedPrefsUtils.putString(activity, activity.historyKey,
				new Gson().toJson(activity.savedHistory));
	}

}
