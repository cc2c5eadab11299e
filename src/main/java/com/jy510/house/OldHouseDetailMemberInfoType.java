/*
 * Gson TypeToken for MemberInfo, so JSON can be read back as a MemberInfo object.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

	class OldHouseDetailMemberInfoType extends TypeToken<MemberInfo> {

		final OldHouseDetailActivity activity;
		
		OldHouseDetailMemberInfoType(OldHouseDetailActivity oldhousedetailactivity) {
			super();
			this.activity = oldhousedetailactivity;
		}
		
	}
