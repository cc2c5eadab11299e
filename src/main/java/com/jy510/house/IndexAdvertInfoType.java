/*
 * Gson type token that captures AdvertInfo as the target type for parsing advert JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AdvertInfo;

class IndexAdvertInfoType extends TypeToken<AdvertInfo> {
    final IndexActivity.AdvertLoadTask activity;

    IndexAdvertInfoType(IndexActivity.AdvertLoadTask activity) {
        this.activity = activity;
    }
}
