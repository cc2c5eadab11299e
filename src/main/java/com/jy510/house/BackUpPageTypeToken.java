package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MyHouseInfo;
import com.jy510.entity.PaginationMap;

/**
 * Gson TypeToken subclass that records the generic type PaginationMap<MyHouseInfo>, which a plain
 * Class literal cannot carry; it keeps the HouseListTask passed in.
 */
class BackUpPageTypeToken extends TypeToken<PaginationMap<MyHouseInfo>> {
    final SourceBackUpActivity.HouseListTask task;

    BackUpPageTypeToken(SourceBackUpActivity.HouseListTask houselisttask) {
        this.task = houselisttask;
    }
}
