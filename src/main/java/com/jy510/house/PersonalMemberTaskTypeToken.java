/*
 * Captures MemberInfo as a Gson parse type by subclassing TypeToken, and keeps the
 * LoadUserInfoTask it was created with.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class PersonalMemberTaskTypeToken extends TypeToken<MemberInfo> {

	final PersonalActivity.LoadUserInfoTask task;

	PersonalMemberTaskTypeToken(PersonalActivity.LoadUserInfoTask _task) {
		this.task = _task;
	}
}
