/*
 * Captures MemberInfo as a Gson parse type by subclassing TypeToken, and keeps the
 * PersonalActivity it was created with.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class PersonalMemberTypeToken extends TypeToken<MemberInfo> {

	final PersonalActivity activity;

	PersonalMemberTypeToken(PersonalActivity _activity) {
		this.activity = _activity;
	}
}
