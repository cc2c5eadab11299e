/*
 * Gson TypeToken that captures List<NewHouseLayoutListInfo> for parsing JSON arrays; the stored
 * task is not read here.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseLayoutListInfo;

import java.util.List;

class LayoutListTypeToken extends TypeToken<List<NewHouseLayoutListInfo>> {
	
	final NewHouseLayoutActivity.LayoutLoadTask callback;
	
	LayoutListTypeToken(NewHouseLayoutActivity.LayoutLoadTask callback) {
		this.callback = callback;
	}
}
