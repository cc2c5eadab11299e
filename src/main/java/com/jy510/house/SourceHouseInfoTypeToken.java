/*
 * Gson type token describing SourceHouseInfo, built with a reference to SourceHouseBaseActivity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class SourceHouseInfoTypeToken extends TypeToken<SourceHouseInfo> {
    final SourceHouseBaseActivity activity;
    SourceHouseInfoTypeToken(SourceHouseBaseActivity activity) {
        this.activity=activity;
    }
}
