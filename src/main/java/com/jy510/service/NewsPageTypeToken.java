/*
 * Preserves PaginationMap<NewsInfo> for Gson; NewsApi.getNewsPage uses it.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.PaginationMap;

class NewsPageTypeToken extends TypeToken<PaginationMap<NewsInfo>> {
}
