/*
 * Gson type token for List<LouDongInfo>, used by getLouDongList.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.LouDongInfo;

import java.util.List;

class LouDongListType extends TypeToken<List<LouDongInfo>> {
	
}
