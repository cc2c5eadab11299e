/*
 * Wraps the portal's new-home and keyword web services. Most methods post a HashMap of form fields
 * to a static URL field through HttpUtils.postMultipart and parse the reply with Gson through a
 * TypeToken subclass; each of them catches parse exceptions and returns null. getNewHouseList and
 * changeKeywordsCount return the raw reply string instead. Failure checks differ: searchNewHouses
 * and searchNewHousesByKey test only "Error", getAllNewHouseTitles tests nothing, and the rest
 * test both null and "Error". The URL fields are public, static and not final, so reassigning one
 * affects every later call.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.KeyInfo;
import com.jy510.entity.KeywordsInfo;
import com.jy510.entity.NewHouseDetailInfo;
import com.jy510.entity.NewHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class NewHouseService {
	public static String newHouseInitUrl = "http://www.house-portal.example/index.php?m=webservice&c=spf&a=init";// 数据拼接官网的服务接口地址
	public static String newHouseDetailUrl = "http://www.house-portal.example/index.php?m=webservice&c=spf&a=view"; // 新房楼盘详情
	/**
	 * Used only by searchNewHousesByKey.
	 */
	public static String newHouseSearchUrl = "http://www.house-portal.example/index.php?m=webservice&c=spf&a=search"; 
	/**
	 * Used only by getNewHouseList, which returns the reply unparsed.
	 */
	public static String newHouseListUrl = "http://www.house-portal.example/index.php?m=webservice&c=spf&a=houselist";
	/**
	 * Used only by getAllNewHouseTitles.
	 */
	public static String allNewHouseTitlesUrl = "http://www.house-portal.example/index.php?m=webservice&c=spf&a=getAllNewHouseTitle";
	/**
	 * Shared by getKeywordsList and getKeywordsListFrom, which differ only in the extra fromid
	 * field.
	 */
	public static String keywordsListUrl = "http://www.house-portal.example/index.php?m=webservice&c=keywords&a=getKeywordsList";
	/**
	 * Shared by getKeywordsListByKey and getKeywordsListByCategory, which differ only in the extra
	 * catid field.
	 */
	public static String keywordsListByKeyUrl = "http://www.house-portal.example//index.php?m=webservice&c=keywords&a=getKeywordsListByKey";
	/**
	 * Used only by changeKeywordsCount, which returns the reply unparsed.
	 */
	public static String changeKeywordsCountUrl = "http://www.house-portal.example//index.php?m=webservice&c=keywords&a=changeKeyWordsCount";
	/**
	 * Used only by getKeywordInfo, whose reply is parsed into a single KeyInfo.
	 */
	public static String allKeywordsUrl = "http://www.house-portal.example/index.php?m=webservice&c=keywords&a=getKeywordsAll";
	
	public static PaginationMap<NewHouseInfo> searchNewHouses(String area,
			String spaceMin, String spaceMax, String pricesMin,
			String pricesMax, String wyxt, String sale,
			String sort, String pageIndex, String pageSize,String key) {
		
		// The eleven filter and paging arguments are stored under their own parameter names,
		// including the free-text key.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("area", area);
		map.put("spaceMin", spaceMin);
		map.put("spaceMax", spaceMax);
		map.put("pricesMin", pricesMin);
		map.put("pricesMax", pricesMax);
		map.put("wyxt", wyxt);
		map.put("sale", sale);
		map.put("sort", sort);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);
		map.put("key", key);
		String result = HttpUtils.postMultipart(newHouseInitUrl, map,
				null);
		// Only the "Error" marker is tested before parsing.
		if (result.equals("Error")) // 连接服务器失败
			return null;
		PaginationMap<NewHouseInfo> page = null;
		try {
			// NewHousePageType keeps the NewHouseInfo element type of the page.
			page = new Gson().fromJson(result, new NewHousePageType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;

	}
	
	/**
	 * Fetches one project's detail by id, passing userid along; it returns null for a null or
	 * "Error" reply or for unparsable JSON.
	 */
	public static NewHouseDetailInfo getNewHouseDetail(String id,String userid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("userid", userid);

		String result = HttpUtils.postMultipart(newHouseDetailUrl, map, null);

		if (result == null || result.equals("Error")) // 连接服务器失败
			return null;

		NewHouseDetailInfo detailInfo = null;
		try {
			detailInfo = new Gson().fromJson(result, new NewHouseDetailType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detailInfo;
	}
	
	/* 所有楼盘 */
	public static List<NewHouseInfo> getAllNewHouseTitles() {
		// The form map passed is null rather than empty, and no failure marker is tested, so an
		// error reply goes straight to Gson; a parse exception is caught and null returned.
		String result = HttpUtils.postMultipart(allNewHouseTitlesUrl, null, null);
		List<NewHouseInfo> sbhInfo = null;
		try {
			sbhInfo = new Gson().fromJson(result, (new NewHouseListType()).getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbhInfo;
	}
	
	/* 模糊查询 买新房 */
	public static PaginationMap<NewHouseInfo> searchNewHousesByKey(String key,String pageIndex,String pageSize) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Only the search text and paging go out; the other filters of searchNewHouses are not
		// sent.
		map.put("key", key);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		String result = HttpUtils.postMultipart(newHouseSearchUrl, map, null);

		// As in searchNewHouses, only "Error" is tested before parsing.
		if (result.equals("Error")) // 连接服务器失败
			return null;

		PaginationMap<NewHouseInfo> page = null;
		try {
			page = new Gson().fromJson(result, new NewHouseSearchPageType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;

	}
	
	/* 按楼盘ID查询房源列表 */
	public static String getNewHouseList(String lpid) {
		// The reply is returned unparsed, failure text included, so the caller must check and
		// decode it.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lpid", lpid);
		String result = HttpUtils.postMultipart(newHouseListUrl, map, null);
		return result;
	}
	
	public static List<KeywordsInfo> getKeywordsList(String classid) {
		HashMap<String, String> map = new HashMap<String, String>();
		// classid is sent under the form key typeid, as in all the keyword lookups below.
		map.put("typeid", classid);

		String result = HttpUtils.postMultipart(keywordsListUrl, map, null);

		if (result == null || "Error".equals(result)) // 连接服务器失败
			return null;

		List<KeywordsInfo> keywordList = null;
		try {
			keywordList = new Gson().fromJson(result, new KeywordsListType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return keywordList;
	}

	public static List<KeywordsInfo> getKeywordsListFrom(String classid, String catid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("typeid", classid);
		// Same endpoint as getKeywordsList with one extra field: the catid argument travels under
		// the key fromid.
		map.put("fromid", catid);

		String result = HttpUtils.postMultipart(keywordsListUrl, map, null);

		if (result == null || "Error".equals(result)) // 连接服务器失败
			return null;

		List<KeywordsInfo> keywordList = null;
		try {
			// KeywordsFromListType holds the same List<KeywordsInfo> type as KeywordsListType.
			keywordList = new Gson().fromJson(result, new KeywordsFromListType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return keywordList;
	}

	public static List<KeywordsInfo> getKeywordsListByKey(String classid, String key) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("typeid", classid);
		// The search text is sent under key; no category field is added here.
		map.put("key", key);

		String result = HttpUtils.postMultipart(keywordsListByKeyUrl, map, null);

		if (result == null || "Error".equals(result)) // 连接服务器失败
			return null;

		List<KeywordsInfo> keywordList = null;
		try {
			keywordList = new Gson().fromJson(result, new KeywordsByKeyListType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return keywordList;
	}
	
	public static List<KeywordsInfo> getKeywordsListByCategory(String classid, String catid, String key) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("typeid", classid);
		// Unlike getKeywordsListFrom, the category goes out under its own name catid.
		map.put("catid", catid);
		map.put("key", key);

		String result = HttpUtils.postMultipart(keywordsListByKeyUrl, map, null);

		if (result == null || "Error".equals(result)) // 连接服务器失败
			return null;

		List<KeywordsInfo> keywordList = null;
		try {
			// The type comes from KeywordsTypeToken and the result is assigned to
			// List<KeywordsInfo>.
			keywordList = new Gson().fromJson(result, new KeywordsTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return keywordList;
	}
	
	public static String changeKeywordsCount(String keywordinfo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("keywordinfo", keywordinfo);

		String result = HttpUtils.postMultipart(changeKeywordsCountUrl, map, null);
		// The reply is returned raw, with no failure check or parsing.
		return result;
	}
	
	public static KeyInfo getKeywordInfo(String keyword) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The keyword goes out under the form key key.
		map.put("key", keyword);

		String result = HttpUtils.postMultipart(allKeywordsUrl, map, null);

		if (result == null || "Error".equals(result)) // 连接服务器失败
			return null;

		KeyInfo Info = null;
		try {
			// The reply is parsed as a single KeyInfo object, not a list.
			Info = new Gson().fromJson(result, new KeyInfoTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Info;
	}
}
