/*
 * Keeps the generic ArrayList<NewsMenuInfo> type, which erasure would otherwise drop.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewsMenuInfo;

import java.util.ArrayList;

class NewsMenuTypeToken extends TypeToken<ArrayList<NewsMenuInfo>> {
}
