/*
 * Gson TypeToken for MemberInfo, letting JSON be read back as a MemberInfo.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class OldHouseMemberInfoType extends TypeToken<MemberInfo>{

	final OldHouseActivity activity;
	
	OldHouseMemberInfoType(OldHouseActivity oldhouseactivity) {
		super();
		this.activity = oldhouseactivity;
	}
	
}
