/*
 * Gson type token for parsing MemberInfo, keeping the PersonalInfoActivity that created it in
 * activity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class PersonalInfoMemberToken extends TypeToken<MemberInfo> {

	final PersonalInfoActivity activity;
	
	PersonalInfoMemberToken(PersonalInfoActivity _activity) {
		this.activity = _activity;
	}
}
