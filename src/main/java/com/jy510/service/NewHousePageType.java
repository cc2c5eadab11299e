/*
 * Gson type token for PaginationMap<NewHouseInfo>, used by searchNewHouses.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;

class NewHousePageType extends TypeToken<PaginationMap<NewHouseInfo>> {
	// NewHouseInfo 的PageType
}
