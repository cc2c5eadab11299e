/*
 * Gson type token whose getType() yields AdvertInfo, built with the AdvertActivity it is given.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AdvertInfo;

/**
 * AdvertInfo 的 Gson 类型令牌
 */
class AdvertInfoToken extends TypeToken<AdvertInfo> {
	final AdvertActivity activity;

	AdvertInfoToken(AdvertActivity activity) {
		this.activity = activity;
	}
}
