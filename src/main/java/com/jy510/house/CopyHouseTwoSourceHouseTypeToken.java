/*
 * Subclasses Gson's TypeToken to keep the SourceHouseInfo type for parsing, and holds the second
 * copy-house activity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class CopyHouseTwoSourceHouseTypeToken extends
        TypeToken<SourceHouseInfo> {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoSourceHouseTypeToken(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }
}
