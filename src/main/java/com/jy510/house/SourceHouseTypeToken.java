/*
 * Gives Gson the SourceHouseInfo type so that the edit form can parse an existing house listing's
 * JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

/**
 * 编辑房源Json解析
 *
 */
class SourceHouseTypeToken extends TypeToken<SourceHouseInfo> {

    final EditHouseBaseTwoActivity activity;

    SourceHouseTypeToken(EditHouseBaseTwoActivity activity) {
        this.activity = activity;
    }
}
