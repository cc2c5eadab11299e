/*
 * Gson type token for List<HouseMarketDetailInfo>, used by getLuInfoList.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HouseMarketDetailInfo;

import java.util.List;

class LuInfoListType extends TypeToken<List<HouseMarketDetailInfo>> {
	
}
