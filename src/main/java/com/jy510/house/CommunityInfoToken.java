/*
 * Gson type token whose getType() yields CommunityInfo, holding the
 * CommunityDetailActivity.CommunityLoadTask passed to its constructor.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.CommunityInfo;

/**
 * CommunityInfo 的 Gson 类型令牌
 */
class CommunityInfoToken extends TypeToken<CommunityInfo> {
	final CommunityDetailActivity.CommunityLoadTask loadTask;

	CommunityInfoToken(CommunityDetailActivity.CommunityLoadTask loadTask) {
		this.loadTask = loadTask;
	}
}
