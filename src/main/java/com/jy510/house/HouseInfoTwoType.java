/*
 * Gson TypeToken describing SourceHouseInfo, tied to the second form activity, which gives Gson
 * the target type for house-info JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class HouseInfoTwoType extends TypeToken<SourceHouseInfo> {

	final SourceHouseLogoutBaseTwoActivity activity;

	HouseInfoTwoType(SourceHouseLogoutBaseTwoActivity parent) {
		this.activity = parent;
	}
}
