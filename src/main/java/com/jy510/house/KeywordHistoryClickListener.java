package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeywordsInfo;
import com.jy510.util.SharedPrefsUtils;

/**
 * Item click on the keyword list. The keyword is read from suggestList at the clicked index,
 * and the typed text is kept as spwords.
 */
class KeywordHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    KeywordHistoryClickListener(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        this.activity.selectedKeyword = ((KeywordsInfo) this.activity.suggestList.get(i)).getKeyword();
        KeywordsInfo keywordsinfo = new KeywordsInfo();
        keywordsinfo.setKeyword(this.activity.selectedKeyword);
        keywordsinfo.setIfbutton("0");
        keywordsinfo.setSpwords(this.activity.searchText.getText().toString());
        // Newest entry goes first. Repeat clicks add duplicates, since nothing checks for an
        // existing keyword.
        this.activity.historyList.add(0, keywordsinfo);
        // The whole history is rewritten as JSON under spKey on every click.
        SharedPrefsUtils.putString(this.activity, this.activity.spKey, (new Gson()).toJson(this.activity.historyList));
        this.activity.startSearch(keywordsinfo);
    }
}
