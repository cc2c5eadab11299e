/*
 * Gson type token for MemberInfo that also keeps a reference to a RentHouseDetailActivity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoTypeTokenExtra extends TypeToken<MemberInfo> {

	final RentHouseDetailActivity activity;

	MemberInfoTypeTokenExtra(RentHouseDetailActivity activity) {
		this.activity = activity;
	}
}
