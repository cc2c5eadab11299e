/*
 * Gson type token for parsing MemberInfo, keeping the PickUpActivity that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class PickUpMemberToken extends TypeToken<MemberInfo> {

	final PickUpActivity activity;
	
	PickUpMemberToken(PickUpActivity _activity) {
		this.activity = _activity;
	}
}
