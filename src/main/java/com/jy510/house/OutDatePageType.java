/*
 * A Gson TypeToken subclass that keeps the generic type PaginationMap<MyHouseInfo> for parsing
 * expired-list pages.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;

class OutDatePageType extends TypeToken<PaginationMap<MyHouseInfo>>{
	final SourceOutDateActivity.LoadTask owner;

	OutDatePageType(SourceOutDateActivity.LoadTask owner) {
		super();
		this.owner = owner;
	}
}
