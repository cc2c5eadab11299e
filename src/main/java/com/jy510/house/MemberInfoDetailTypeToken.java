/*
 * Gson TypeToken that captures MemberInfo for JSON parsing; the stored activity is not read here.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoDetailTypeToken extends TypeToken<MemberInfo> {
	
	final NewHouseDetailActivity activity;
	
	MemberInfoDetailTypeToken(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
}
