/*
 * Turns a tapped suggestion into a search. The keyword becomes activity.keywords, and a
 * KeywordsInfo with ifbutton "0" and the current input as spwords goes first in
 * allHistoryKeywords. The whole list is saved as JSON under cacheKey, then submitKeyword runs.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

/**
 * 点击搜索建议中的关键字：连同已输入的文字存入搜索历史的最前面，然后提交搜索。
 */
class ToolKnowledgeHintClickListener implements AdapterView.OnItemClickListener {

	final ToolKnowledgeSearchActivity activity;

	ToolKnowledgeHintClickListener(ToolKnowledgeSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.keywords = activity.suggestions.get(position).getKeyword();
		KeywordsInfo keywordsInfo = new KeywordsInfo();
		keywordsInfo.setKeyword(activity.keywords);
		keywordsInfo.setIfbutton("0");
		// 同时记下已输入的文字
		keywordsInfo.setSpwords(activity.searchInput.getText().toString());
		// No duplicate check: choosing the same keyword again adds another entry.
		activity.allHistoryKeywords.add(0, keywordsInfo);
		SharedPrefsUtils.putString(activity, activity.cacheKey,
				new Gson().toJson(activity.allHistoryKeywords));
		activity.submitKeyword(keywordsInfo);
	}

}
