/*
 * Runs a search for a tapped hot keyword. The keyword is put at the front of savedHistory with
 * empty spwords, and the whole history is saved as JSON under historyKey. startSearch then runs
 * with the new entry.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

class HotKeywordItemClickListener implements AdapterView.OnItemClickListener {

	final NewsSearchActivity activity;
	
	HotKeywordItemClickListener(NewsSearchActivity newssearchactivity) {
		super();
		this.activity = newssearchactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchKeyword = ((KeywordsInfo) activity.hotKeywords
				.get(position)).getKeyword();
		KeywordsInfo keywordsInfo = new KeywordsInfo();
		keywordsInfo.setKeyword(activity.searchKeyword);
		keywordsInfo.setSpwords("");
		keywordsInfo.setIfbutton("0");
		// There is no duplicate check, so tapping the same keyword again adds it again.
		activity.savedHistory.add(0, keywordsInfo);
		SharedPrefsUtils.putString(activity, activity.historyKey,
				new Gson().toJson(activity.savedHistory));
		activity.startSearch(keywordsInfo);
	}

}
