/*
 * A Gson TypeToken holding PaginationMap<MyHouseInfo> for parsing the manage list's pages.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;

class SourceManagePageType extends TypeToken<PaginationMap<MyHouseInfo>>{
	final SourceManageActivity.HouseListTask owner;

	SourceManagePageType(SourceManageActivity.HouseListTask owner) {
		super();
		this.owner = owner;
	}
}
