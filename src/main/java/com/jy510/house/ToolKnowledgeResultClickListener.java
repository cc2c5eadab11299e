/*
 * Turns a tapped hot keyword into a search, like the suggestion handler but with an empty spwords.
 * The keyword goes into activity.keywords, and a KeywordsInfo with ifbutton "0" is put first in
 * allHistoryKeywords. The list is saved as JSON under cacheKey, and submitKeyword is called.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

/**
 * 点击热门搜索中的关键字：存入搜索历史的最前面，然后提交搜索。
 */
class ToolKnowledgeResultClickListener implements AdapterView.OnItemClickListener {

	final ToolKnowledgeSearchActivity activity;

	ToolKnowledgeResultClickListener(ToolKnowledgeSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.keywords = activity.hotKeywords.get(position).getKeyword();
		KeywordsInfo keywordsInfo = new KeywordsInfo();
		keywordsInfo.setKeyword(activity.keywords);
		keywordsInfo.setSpwords("");
		keywordsInfo.setIfbutton("0");
		activity.allHistoryKeywords.add(0, keywordsInfo);
		SharedPrefsUtils.putString(activity, activity.cacheKey,
				new Gson().toJson(activity.allHistoryKeywords));
		activity.submitKeyword(keywordsInfo);
	}

}
