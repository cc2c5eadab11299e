/*
 * Gson type token for PaginationMap<HouseMarketLpInfo>, keeping the element type that
 * searchHouseMarketLpPage parses its reply into.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HouseMarketLpInfo;
import com.jy510.entity.PaginationMap;

class HouseMarketLpPageType extends
		TypeToken<PaginationMap<HouseMarketLpInfo>> {
	// HouseMarketLpInfo 的PageType
}
