/*
 * Gson type token describing SourceHouseInfo, built with a reference to
 * SourceHouseBaseTwoActivity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class SourceHouseInfoTwoTypeToken extends TypeToken<SourceHouseInfo> {
    final SourceHouseBaseTwoActivity activity;
    SourceHouseInfoTwoTypeToken(SourceHouseBaseTwoActivity activity) {
        this.activity=activity;
    }
}
