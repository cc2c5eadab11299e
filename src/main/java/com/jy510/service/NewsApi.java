/*
 * Static client for the news endpoints. Each method posts a map through HttpUtils.postMultipart.
 * getIndexNews and getNewsList return the raw response string. getNewsMenus and getNewsPage parse
 * it with Gson and return null when the response equals the literal "Error" or parsing throws.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.NewsInfo;
import com.jy510.entity.NewsMenuInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsApi {
	public static String initUrl = "http://www.house-portal.example/index.php?m=webservice&c=news&a=init";
	public static String newsListUrl = "http://www.house-portal.example/index.php?m=webservice&c=news&a=getIndexNewsList";
	public static String indexNewsUrl = "http://www.house-portal.example/index.php?m=webservice&c=news&a=getindexnews";
	public static String newsMenuUrl = "http://www.house-portal.example/index.php?m=webservice&c=news&a=newsmeunlist";

	/**
	 * 获取首页的新闻信息
	 */
	public static String getIndexNews() {
		// Takes no arguments, but an empty map is still posted.
		Map params = new HashMap<String, String>();
		String resultStr = HttpUtils.postMultipart(indexNewsUrl, params,
				null);
		return resultStr;
	}

	/**
	 * 获取新闻的栏目列表
	 * 
	 * @param id
	 */
	public static ArrayList<NewsMenuInfo> getNewsMenus(String id) {
		Map params = new HashMap<String, String>();
		params.put("id", id);
		String resultStr = HttpUtils.postMultipart(newsMenuUrl, params,
				null);
		if (!resultStr.equals("Error")) {
			ArrayList<NewsMenuInfo> infos = null;
			try {
				// Parsing goes through NewsMenuTypeToken, so Gson builds an ArrayList of
				// NewsMenuInfo rather than untyped maps.
				infos = new Gson().fromJson(resultStr,
						new NewsMenuTypeToken().getType());
				return infos;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取新闻分页数据
	 * 
	 * @param catid
	 * @param keyword
	 * @param page
	 * @param pagesize
	 */
	public static PaginationMap<NewsInfo> getNewsPage(String catid,
			String keyword, String page, String pagesize) {
		// The paging keys here are lowercase page and pagesize, unlike getNewsList's pageIndex and
		// pageSize. Each endpoint expects its own spelling, so the keys must not be unified.
		Map params = new HashMap<String, String>();
		params.put("catid", catid);
		params.put("keyword", keyword);
		params.put("page", page);
		params.put("pagesize", pagesize);
		// This request goes to initUrl, not newsListUrl.
		String resultStr = HttpUtils.postMultipart(initUrl, params, null);
		if (!resultStr.equals("Error")) {
			PaginationMap<NewsInfo> infos = null;
			try {
				infos = new Gson().fromJson(resultStr,
						new NewsPageTypeToken().getType());
				return infos;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param catid
	 * @param page
	 * @param pagesize
	 */
	public static String getNewsList(String catid, String page, String pagesize) {
		Map params = new HashMap<String, String>();
		params.put("catid", catid);
		// The page argument is sent under key pageIndex, and pagesize under key pageSize.
		params.put("pageIndex", page);
		params.put("pageSize", pagesize);
		String resultStr = HttpUtils.postMultipart(newsListUrl, params,
				null);
		return resultStr;
	}
}
