/*
 * Gson type token for a single MoreDataInfo object, used by getMoreData.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MoreDataInfo;

class MoreDataInfoType extends TypeToken<MoreDataInfo> {
	
}
