/*
 * Gson type token for PaginationMap<HouseMarketInfo>, keeping the element type that
 * searchHouseMarketPage parses its reply into.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HouseMarketInfo;
import com.jy510.entity.PaginationMap;

class HouseMarketPageType extends TypeToken<PaginationMap<HouseMarketInfo>> {
	// HouseMarketInfo 的PageType
}
