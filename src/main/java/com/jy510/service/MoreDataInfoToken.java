/*
 * Gson type token for MoreDataInfo, used by RentService.getFilterInfo.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MoreDataInfo;

class MoreDataInfoToken extends TypeToken<MoreDataInfo> {
}
