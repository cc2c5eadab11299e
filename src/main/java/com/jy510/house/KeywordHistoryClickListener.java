package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

/**
 * Item click on the keyword list. The keyword is read from suggestKeywords at the clicked index,
 * and the typed text is kept as spwords.
 */
class KeywordHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    KeywordHistoryClickListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        this.activity.keyword = ((KeywordsInfo) this.activity.suggestKeywords.get(i)).getKeyword();
        KeywordsInfo keywordsinfo = new KeywordsInfo();
        keywordsinfo.setKeyword(this.activity.keyword);
        keywordsinfo.setIfbutton("0");
        keywordsinfo.setSpwords(this.activity.searchEdit.getText().toString());
        // Newest entry goes first. Repeat clicks add duplicates, since nothing checks for an
        // existing keyword.
        this.activity.historyKeywords.add(0, keywordsinfo);
        // The whole history is rewritten as JSON under historyPrefsKey on every click.
        SharedPrefsUtils.putString(this.activity, this.activity.historyPrefsKey, (new Gson()).toJson(this.activity.historyKeywords));
        this.activity.startSearch(keywordsinfo);
    }
}
