/*
 * Fetches the area list by posting to the area endpoint with null for both maps. The JSON reply is
 * then parsed into AreaInfo objects through AreaListToken.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.AreaInfo;
import com.jy510.util.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 区域服务
 * 
 */
public class AreaService {

	public static String areaListUrl = "http://www.house-service.example/index.php?m=webservice&c=dataset&a=selectarea";

	/**
	 * 获取区域信息
	 * 
	 * @return 区域信息
	 */
	public static ArrayList<AreaInfo> getAreas() {
		String result = HttpUtils.postMultipart(areaListUrl, null, null);
		// Stays null if Gson throws, so callers must treat null as a failed fetch.
		ArrayList<AreaInfo> tempList = null;
		try {
			Gson gson = new Gson();
			Type token = new AreaListToken().getType();
			tempList = gson.fromJson(result, token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempList;
	}

}
