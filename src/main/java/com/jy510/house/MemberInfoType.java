/*
 * Gson TypeToken describing MemberInfo; it is tied to the second screen's LoadUserInfoTask and
 * used to parse member JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoType extends TypeToken<MemberInfo> {

	final SourceHouseLogoutBaseTwoActivity.LoadUserInfoTask holder;

	MemberInfoType(SourceHouseLogoutBaseTwoActivity.LoadUserInfoTask parent) {
		this.holder = parent;
	}
}
