/*
 * Generic List of GardenInfo type that getAllGardenInfo hands to Gson.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.GardenInfo;

import java.util.List;

class GardenInfoListToken extends TypeToken<List<GardenInfo>> {
}
