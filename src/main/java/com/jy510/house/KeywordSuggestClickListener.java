/*
 * Turns a tap on a categoryList entry into a search. The tapped keyword becomes selectedKeyword,
 * and a new KeywordsInfo with ifbutton "0" is pushed to the front of historyList. The whole list
 * is saved as JSON under spKey before startSearch runs, and tapping the same entry twice stores it
 * twice.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

/**
 * Item click on the hot keyword list. The index is read from categoryList, and spwords is left
 * empty.
 */
class KeywordSuggestClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    KeywordSuggestClickListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        this.activity.selectedKeyword = ((KeywordsInfo) this.activity.categoryList.get(i)).getKeyword();
        KeywordsInfo keywordsinfo = new KeywordsInfo();
        keywordsinfo.setKeyword(this.activity.selectedKeyword);
        keywordsinfo.setSpwords("");
        keywordsinfo.setIfbutton("0");
        this.activity.historyList.add(0, keywordsinfo);
        SharedPrefsUtils.putString(this.activity, this.activity.spKey, (new Gson()).toJson(this.activity.historyList));
        this.activity.startSearch(keywordsinfo);
    }
}
