/*
 * Gson type token for PaginationMap<NewHouseInfo>, used by searchNewHousesByKey; it holds the same
 * generic type as NewHousePageType.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;

class NewHouseSearchPageType extends TypeToken<PaginationMap<NewHouseInfo>> {
	// NewHouseInfo 的PageType
}
