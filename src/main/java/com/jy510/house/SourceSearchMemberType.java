package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * A Gson TypeToken holding MemberInfo for member parsing in SourceSearchActivity.
 */
class SourceSearchMemberType extends TypeToken<MemberInfo>{
	final SourceSearchActivity activity;
	SourceSearchMemberType(SourceSearchActivity activity){
		this.activity = activity;
	}
}
