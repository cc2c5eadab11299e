/*
 * Gives Gson the MemberInfo type for parsing member JSON on the market detail screen.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * 会员信息Json解析
 *
 */
class MarketDetailMemberTypeToken extends TypeToken<MemberInfo> {

    final HouseMarketDetailActivity activity;

    MarketDetailMemberTypeToken(HouseMarketDetailActivity activity) {
        this.activity = activity;
    }
}
