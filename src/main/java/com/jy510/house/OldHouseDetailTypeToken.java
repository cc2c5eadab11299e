/*
 * Gives Gson the OldHouseDetailInfo type so that the detail load task can parse resale house JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.OldHouseDetailInfo;

/**
 * 二手房Json解析
 *
 */
class OldHouseDetailTypeToken extends TypeToken<OldHouseDetailInfo> {

    final HouseDetailActivity.DetailLoadTask activity;

    OldHouseDetailTypeToken(HouseDetailActivity.DetailLoadTask activity) {
        this.activity = activity;
    }
}
