/*
 * Generic ArrayList of AreaInfo type that AreaService passes to Gson.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.AreaInfo;

import java.util.ArrayList;

class AreaListToken extends TypeToken<ArrayList<AreaInfo>> {
}
