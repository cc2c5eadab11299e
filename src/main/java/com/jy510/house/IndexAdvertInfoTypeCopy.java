/*
 * Gson type token naming AdvertInfo as the type to parse, holding the advert-loading task it was
 * created with.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AdvertInfo;

class IndexAdvertInfoTypeCopy extends TypeToken<AdvertInfo> {
    final IndexActivity.AdvertLoadTask activity;

    IndexAdvertInfoTypeCopy(IndexActivity.AdvertLoadTask activity) {
        this.activity = activity;
    }
}
