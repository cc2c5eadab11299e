/*
 * Static wrappers for the advert endpoints. getIndexAdverts parses the home page adverts into a
 * list, and getAdvertsByPosition returns the raw response for a given slot.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.AdvertInfo;
import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertApi {
	public static String indexUrl = "http://www.house-portal.example/index.php?m=webservice&c=advert&a=getIndexAdvert";

	public static String spaceAdvertUrl = "http://www.house-portal.example/index.php?m=webservice&c=advert&a=getAdvertListBySpaceid";

	
	/**
	 * 获取首页展示的图片信息
	 */
	public static List<AdvertInfo> getIndexAdverts() {
		// An empty map is still posted. If parsing throws, the error is logged and infos stays
		// null, so callers must check for null.
		Map params = new HashMap<String, String>();
		String resultStr = HttpUtils.postMultipart(indexUrl, params, null);
		List<AdvertInfo> infos = null;
		try {
			infos = new Gson().fromJson(resultStr,
					new AdvertListToken().getType());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return infos;
	}
	
	/**
	 * 获取指定位置的图片信息
	 * 
	 * @param num
	 *            广告数量
	 * @param position
	 *            广告位
	 */
	public static String getAdvertsByPosition(String num, String position) {
		// num and position are sent unchanged as strings, and the response is returned without
		// parsing.
		Map params = new HashMap<String, String>();
		params.put("num", num);
		params.put("position", position);
		String resultStr = HttpUtils.postMultipart(spaceAdvertUrl, params,
				null);
		return resultStr;
	}
}
