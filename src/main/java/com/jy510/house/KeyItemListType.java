/*
 * Gson type token for a List of KeyItemInfo, needed because a plain class literal loses the
 * element type.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeyItemInfo;

import java.util.List;

class KeyItemListType extends TypeToken<List<KeyItemInfo>> {
    final IndexSearchActivity activity;

    KeyItemListType(IndexSearchActivity activity) {
        this.activity = activity;
    }
}
