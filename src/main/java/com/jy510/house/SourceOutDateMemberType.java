package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * A Gson TypeToken holding MemberInfo for member parsing in SourceOutDateActivity.
 */
class SourceOutDateMemberType extends TypeToken<MemberInfo>{
	final SourceOutDateActivity activity;
	SourceOutDateMemberType(SourceOutDateActivity activity){
		this.activity = activity;
	}
}
