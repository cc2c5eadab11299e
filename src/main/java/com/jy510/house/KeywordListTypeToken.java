package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

/**
 * Gson TypeToken subclass that records List<KeywordsInfo>, an element type a raw List class loses;
 * it keeps its SearchActivity.
 */
class KeywordListTypeToken extends TypeToken<List<KeywordsInfo>> {
    final SearchActivity activity;

    KeywordListTypeToken(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }
}
