/*
 * Runs a search for a tapped suggestion from keywordList. The keyword goes to the front of
 * savedHistory, the history is persisted as JSON under historyKey, and startSearch runs with the
 * new entry.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	final NewsSearchActivity activity;
	
	KeywordItemClickListener(NewsSearchActivity newssearchactivity) {
		super();
		this.activity = newssearchactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchKeyword = ((KeywordsInfo) activity.keywordList
				.get(position)).getKeyword();
		KeywordsInfo keywordsInfo = new KeywordsInfo();
		keywordsInfo.setKeyword(activity.searchKeyword);
		keywordsInfo.setIfbutton("0");
		// spwords keeps what was typed when the suggestion was picked, whereas hot keywords store
		// it empty.
		keywordsInfo.setSpwords(activity.searchEdit.getText().toString());
		activity.savedHistory.add(0, keywordsInfo);
		SharedPrefsUtils.putString(activity, activity.historyKey,
				new Gson().toJson(activity.savedHistory));
		activity.startSearch(keywordsInfo);
	}

}
