/*
 * Gson TypeToken for SourceHouseInfo; DraftRestoreClickListener passes its type to fromJson when
 * it restores a draft.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class HouseInfoDraftType extends TypeToken<SourceHouseInfo> {

	final DraftRestoreClickListener handler;

	HouseInfoDraftType(DraftRestoreClickListener parent) {
		this.handler = parent;
	}
}
