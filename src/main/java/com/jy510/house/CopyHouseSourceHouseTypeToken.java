/*
 * Subclasses Gson's TypeToken so the SourceHouseInfo type is kept for parsing, and holds the
 * HouseInfoTask that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class CopyHouseSourceHouseTypeToken extends
        TypeToken<SourceHouseInfo> {
    final CopyHouseBaseActivity.HouseInfoTask sourceTypeHolder;

    CopyHouseSourceHouseTypeToken(CopyHouseBaseActivity.HouseInfoTask task) {
        sourceTypeHolder = task;
    }
}
