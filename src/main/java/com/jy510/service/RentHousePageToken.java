/*
 * Paged RentHouseInfo type that searchRentHouses uses to parse replies.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.RentHouseInfo;

class RentHousePageToken extends TypeToken<PaginationMap<RentHouseInfo>> {
}
