/*
 * Same PaginationMap<OldHouseInfo> type, used by OldHouseApi.searchOldHousesByKey.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.OldHouseInfo;
import com.jy510.entity.PaginationMap;

class OldHouseSearchTypeToken extends
		TypeToken<PaginationMap<OldHouseInfo>> {
}
