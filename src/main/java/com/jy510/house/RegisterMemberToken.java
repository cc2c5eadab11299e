/*
 * Gson type token for parsing MemberInfo, keeping the RegisterTask that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class RegisterMemberToken extends TypeToken<MemberInfo> {

	final RegisterActivity.RegisterTask task;
	
	RegisterMemberToken(RegisterActivity.RegisterTask _task) {
		this.task = _task;
	}
}
