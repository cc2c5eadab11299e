/*
 * Captures List of AdvertInfo as a full generic type for Gson.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AdvertInfo;

import java.util.List;

class AdvertListToken extends TypeToken<List<AdvertInfo>> {
}
