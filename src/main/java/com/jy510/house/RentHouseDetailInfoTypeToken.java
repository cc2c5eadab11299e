/*
 * Gson type token for RentHouseDetailInfo that also stores the LoadDetailTask it belongs to.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.RentHouseDetailInfo;

class RentHouseDetailInfoTypeToken extends TypeToken<RentHouseDetailInfo> {

	final RentHouseDetailActivity.LoadDetailTask activity;

	RentHouseDetailInfoTypeToken(RentHouseDetailActivity.LoadDetailTask activity) {
		this.activity = activity;
	}
}
