/*
 * Reads garden and community data from the keyword and second-hand services. The two list methods
 * post with no parameters and turn the JSON reply into GardenInfo lists through their own type
 * tokens, returning null when Gson throws. The detail and search methods only post their arguments
 * and hand back the raw reply string.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.GardenInfo;
import com.jy510.util.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 楼盘服务
 * 
 */
public class GardenService {

	public static String allGardenInfoUrl = "http://www.house-service.example/index.php?m=webservice&c=keywords&a=getAllGardenInfo";
	public static String allGardenListUrl = "http://www.house-service.example/index.php?m=webservice&c=keywords&a=getAllGardenList";
	public static String communityDetailUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=getCommunityDetail";
	public static String communitySearchUrl = "http://www.house-service.example/index.php?m=webservice&c=keywords&a=getCommunityBySearch";

	/**
	 * 获取所有楼盘列表信息
	 * 
	 * @return 所有楼盘列表信息
	 */
	public static List<GardenInfo> getAllGardenList() {
		String result = HttpUtils.postMultipart(allGardenListUrl, null, null);
		// Starts as null, so a parse exception yields null rather than an empty list.
		List<GardenInfo> tempList = null;
		try {
			Gson gson = new Gson();
			Type token = new GardenListToken().getType();
			tempList = gson.fromJson(result, token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * 获取所有楼盘信息
	 * 
	 * @return 所有楼盘信息
	 */
	public static List<GardenInfo> getAllGardenInfo() {
		// Same flow as getAllGardenList, but against the info endpoint with GardenInfoListToken.
		String result = HttpUtils.postMultipart(allGardenInfoUrl, null, null);
		List<GardenInfo> tempList = null;
		try {
			Gson gson = new Gson();
			Type token = new GardenInfoListToken().getType();
			tempList = gson.fromJson(result, token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * 获取小区信息详情
	 * 
	 * @param xqid
	 *            小区ID
	 * 
	 * @return 小区详情
	 */
	public static String getCommunityDetail(String xqid) {
		// The reply is returned unparsed, so callers decode the community detail themselves.
		Map<String, String> params = new HashMap<String, String>();
		params.put("xqid", xqid);
		String result = HttpUtils.postMultipart(communityDetailUrl, params,
				null);
		return result;
	}

	/**
	 * 小区搜索
	 * 
	 * @param key
	 *            关键字
	 * @param pageIndex
	 *            页索引
	 * @param pageSize
	 *            页大小
	 * 
	 * @return 小区
	 */
	public static String searchCommunities(String key, String pageIndex,
			String pageSize) {
		// Paging values are passed as strings, so the caller formats them, for example pageIndex
		// "1" and pageSize "10".
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String result = HttpUtils
				.postMultipart(communitySearchUrl, params, null);
		return result;
	}
}
