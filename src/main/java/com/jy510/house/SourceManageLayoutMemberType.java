package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * A Gson TypeToken that keeps the MemberInfo type for SourceManageLayoutActivity.
 */
class SourceManageLayoutMemberType extends TypeToken<MemberInfo>{
	final SourceManageLayoutActivity activity;
	SourceManageLayoutMemberType(SourceManageLayoutActivity activity){
		this.activity = activity;
	}
}
