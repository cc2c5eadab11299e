/*
 * Gson type token for MemberInfo that also stores a RentHouseActivity reference.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoTypeToken3 extends TypeToken<MemberInfo> {

	final RentHouseActivity activity;

	MemberInfoTypeToken3(RentHouseActivity activity) {
		this.activity = activity;
	}
}
