/*
 * Subclasses Gson's TypeToken so the SourceHouseInfo type is kept for parsing, and holds the
 * LoadHouseInfoTask that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class EditHouseSourceHouseTypeToken extends
        TypeToken<SourceHouseInfo> {
    final EditHouseBaseActivity.LoadHouseInfoTask sourceTypeHolder;

    EditHouseSourceHouseTypeToken(EditHouseBaseActivity.LoadHouseInfoTask task) {
        sourceTypeHolder = task;
    }

}
