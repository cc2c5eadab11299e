package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.CommunityInfo;
import com.jy510.entity.PaginationMap;

/**
 * Gson TypeToken subclass that records PaginationMap<CommunityInfo>, a generic type a Class
 * literal cannot carry; it keeps the CommunitySearchTask passed in.
 */
class CommunityPageTypeToken extends TypeToken<PaginationMap<CommunityInfo>> {
    final SearchCommunityActivity.CommunitySearchTask task;

    CommunityPageTypeToken(SearchCommunityActivity.CommunitySearchTask communitysearchtask) {
        this.task = communitysearchtask;
    }
}
