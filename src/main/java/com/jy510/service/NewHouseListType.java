/*
 * Gson type token for List<NewHouseInfo>, used by getAllNewHouseTitles.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseInfo;

import java.util.List;

class NewHouseListType extends TypeToken<List<NewHouseInfo>> {
	
}
