/*
 * Gson type token whose getType() yields MemberInfo, built with the CopyHouseBaseActivity it is
 * given.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * MemberInfo 的 Gson 类型令牌
 */
class MemberInfoToken extends TypeToken<MemberInfo> {
	final CopyHouseBaseActivity activity;

	MemberInfoToken(CopyHouseBaseActivity activity) {
		this.activity = activity;
	}
}
