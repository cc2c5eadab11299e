/*
 * Gson type token for List<DataInfo>, used by getDataSetList; subclassing keeps the generic
 * argument readable at runtime.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.DataInfo;

import java.util.List;

class DataInfoListType extends TypeToken<List<DataInfo>> {
	
}
