/*
 * TypeToken subclass that lets Gson resolve OldHouseDetailInfo as the target type at runtime.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.OldHouseDetailInfo;

/**
 * 二手房详情Json解析；task 只作记录，不参与解析
 */
class OldHouseDetailTypeToken2 extends TypeToken<OldHouseDetailInfo> {

	final OldHouseDetailActivity.LoadHouseDetailTask task;

	OldHouseDetailTypeToken2(OldHouseDetailActivity.LoadHouseDetailTask task) {
		this.task = task;
	}
}
