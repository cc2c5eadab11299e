/*
 * Gson type token for List<HouseMarketDetailInfo>, used by getHouseDetails to parse its reply.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HouseMarketDetailInfo;

import java.util.List;

class HouseDetailListType extends TypeToken<List<HouseMarketDetailInfo>> {
	
}
