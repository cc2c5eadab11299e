/*
 * Subclassing TypeToken keeps the nested generic type PaginationMap of NewsInfo available at
 * runtime for Gson parsing.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.PaginationMap;

class IndexNewsPageType extends TypeToken<PaginationMap<NewsInfo>> {
    final IndexActivity activity;

    IndexNewsPageType(IndexActivity activity) {
        this.activity = activity;
    }
}
