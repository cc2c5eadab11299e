/*
 * Gson type token for a single NewHouseDetailInfo object, used by getNewHouseDetail.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseDetailInfo;

class NewHouseDetailType extends TypeToken<NewHouseDetailInfo> {
	
}
