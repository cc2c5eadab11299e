/*
 * Gson TypeToken describing SourceHouseInfo, tied to the first form activity, which gives Gson the
 * target type for house-info JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class HouseInfoLogoutType extends TypeToken<SourceHouseInfo> {

	final SourceHouseLogoutBaseActivity activity;

	HouseInfoLogoutType(SourceHouseLogoutBaseActivity parent) {
		this.activity = parent;
	}
}
