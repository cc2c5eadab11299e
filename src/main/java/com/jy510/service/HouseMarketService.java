/*
 * Wraps the portal's second-hand housing web service. Each static method copies its String
 * arguments into a HashMap under fixed form keys, posts it to one of the URL fields through
 * HttpUtils.postMultipart, and turns the reply into entities with Gson using a TypeToken subclass
 * from this package. Six methods return null for a reply that is null, "服务器连接失败" or "Error";
 * getDataSetList also does so for an empty reply, and getMoreData tests only "Error". The two
 * paged searches and getMoreData catch parse exceptions and return null, while the list methods
 * let Gson exceptions reach the caller.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.DataInfo;
import com.jy510.entity.HouseMarketDetailInfo;
import com.jy510.entity.HouseMarketInfo;
import com.jy510.entity.HouseMarketLpInfo;
import com.jy510.entity.LouDongInfo;
import com.jy510.entity.MoreDataInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.List;

public class HouseMarketService {
	/**
	 * Used only by searchHouseMarketLpPage. These URL fields are public, static and not final, so
	 * reassigning one redirects every later call of its method.
	 */
	public static String initUrl = "http://www.house-portal.example/index.php?m=webservice&c=fang&a=init"; // 过滤拼接
	/**
	 * Used only by searchHouseMarketPage.
	 */
	public static String fangListUrl = "http://www.house-portal.example/index.php?m=webservice&c=fang&a=fanglist"; // 过滤结果列表
	public static String viewUrl = "http://www.house-portal.example/index.php?m=webservice&c=fang&a=view"; // 二手房详情
	public static String louDongInfoUrl = "http://www.house-portal.example/index.php?m=webservice&c=fang&a=getldinfo"; // 楼栋信息
	/**
	 * Used only by getLuInfoList, whose reply is parsed into HouseMarketDetailInfo items, the same
	 * element type as getHouseDetails.
	 */
	public static String luInfoUrl = "http://www.house-portal.example/index.php?m=webservice&c=fang&a=getluinfo";
	public static String dataSetListUrl = "http://www.house-portal.example/index.php?m=webservice&c=dataset&a=getDataSetList"; // 数据集列表
	/**
	 * Used only by getMoreData, which sends its flag under the key type.
	 */
	public static String filterInitUrl = "http://www.house-portal.example/index.php?m=webservice&c=filter&a=init"; // 筛选。更多

	/* 搜索二手房楼盘列表，过滤 */
	public static PaginationMap<HouseMarketLpInfo> searchHouseMarketLpPage(String szqy, String pricesMin, String pricesMax, String spaceMin, String spaceMax,
			String fyxt, String toward, String school, String schoolm, String tese, String wuyetype, String szlc, String sort,String dianti,String chuanghu,String yangtai,String lutai,String jfsj,String huayuan,String weizhi,
			String keywords,String zxcd,String xingtai,String lplx,String hx,String pageIndex, String pageSize) {
		// All 27 arguments go into the map under keys equal to their parameter names; HashMap
		// accepts null values, so an unset filter is still stored under its key.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("szqy", szqy);
		map.put("pricesMin", pricesMin);
		map.put("pricesMax", pricesMax);
		map.put("spaceMin", spaceMin);
		map.put("spaceMax", spaceMax);
		map.put("fyxt", fyxt);
		map.put("toward", toward);
		map.put("school", school);
		map.put("schoolm", schoolm);
		map.put("tese", tese);
		map.put("wuyetype", wuyetype);
		map.put("szlc", szlc);
		map.put("sort", sort);
		
		map.put("dianti", dianti);
		map.put("chuanghu", chuanghu);
		map.put("yangtai", yangtai);
		map.put("lutai", lutai);
		map.put("jfsj", jfsj);
		map.put("huayuan", huayuan);
		map.put("weizhi", weizhi);
		map.put("keywords", keywords);
		map.put("zxcd", zxcd);
		map.put("xingtai", xingtai);
		map.put("lplx", lplx);
		map.put("hx", hx);
		
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		// The map is posted to initUrl; the reply is a raw string that is either a failure marker
		// or JSON.
		String result = HttpUtils.postMultipart(initUrl, map, null);
		
		// Failure markers are tested before parsing so that error text never reaches Gson; the
		// literal-first equals calls cannot throw on a null reply.
		if (result == null ||
				"服务器连接失败".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		PaginationMap<HouseMarketLpInfo> page = null;
		try {
			// getType() gives the full PaginationMap<HouseMarketLpInfo> type; passing
			// PaginationMap.class alone would lose the element type of the page contents.
			page = new Gson().fromJson(result,
					new HouseMarketLpPageType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}
	
	/* 搜索二手房板块，过滤列表 */
	public static PaginationMap<HouseMarketInfo> searchHouseMarketPage(
			String newlpid, String hxid,String lplx,String pricesMin,String pricesMax,String spaceMin, String spaceMax, String fyxt, String toward,
			String tese, String wuyetype, String szlc, String sort,String dianti,String chuanghu,
			String yangtai,String lutai,String huayuan,String weizhi,String zxcd,String xingtai,String housetype,String jfsj,String pageIndex, String pageSize) {
		
		// The 25 arguments are stored under their own names; compared with the building search
		// this request adds newlpid, hxid and housetype and has no szqy, school, schoolm, keywords
		// or hx.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("newlpid", newlpid);
		map.put("hxid", hxid);
		map.put("lplx", lplx);
		map.put("pricesMin", pricesMin);
		map.put("pricesMax", pricesMax);
		map.put("spaceMin", spaceMin);
		map.put("spaceMax", spaceMax);
		map.put("fyxt", fyxt);
		map.put("toward", toward);
		map.put("tese", tese);
		map.put("wuyetype", wuyetype);
		map.put("szlc", szlc);
		map.put("sort", sort);
		
		map.put("dianti", dianti);
		map.put("chuanghu", chuanghu);
		map.put("yangtai", yangtai);
		map.put("lutai", lutai);
		map.put("huayuan", huayuan);
		map.put("weizhi", weizhi);
		map.put("zxcd", zxcd);
		
		map.put("xingtai", xingtai);
		map.put("housetype", housetype);
		map.put("jfsj", jfsj);
		map.put("pageIndex", pageIndex);
		map.put("pageSize", pageSize);

		// Posts to fangListUrl; the failure test and the caught parse below mirror
		// searchHouseMarketLpPage.
		String result = HttpUtils.postMultipart(fangListUrl, map, null);
		
		if (result == null ||
				"服务器连接失败".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		PaginationMap<HouseMarketInfo> page = null;
		try {
			// HouseMarketPageType supplies PaginationMap<HouseMarketInfo> so that each page
			// element becomes a HouseMarketInfo.
			page = new Gson().fromJson(result,
					new HouseMarketPageType().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}

	/* 搜索二手房（详情页） */
	public static List<HouseMarketDetailInfo> getHouseDetails(String id,String userid,String lpsandid,String lpunitid) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The listing id, user id and the two lp identifiers are sent under their own parameter
		// names.
		map.put("id", id);
		map.put("userid", userid);
		map.put("lpsandid", lpsandid);
		map.put("lpunitid", lpunitid);

		String result = HttpUtils.postMultipart(viewUrl, map, null);

		if (result == null ||
				"服务器连接失败".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		// The reply is parsed as a list; there is no try/catch here, so a malformed reply throws
		// out of this method.
		return new Gson().fromJson(result, new HouseDetailListType().getType());
	}

	/* 数据集列表 */
	public static List<DataInfo> getDataSetList() {
		// The map stays empty; the data set list takes no form fields.
		HashMap<String, String> map = new HashMap<String, String>();

		String result = HttpUtils.postMultipart(dataSetListUrl, map, null);

		// Only this method also counts an empty reply as failure, returning null before Gson is
		// called.
		if (result == null ||
				"服务器连接失败".equals(result) ||
				"".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		// Parse exceptions are not caught here and reach the caller.
		return new Gson().fromJson(result, new DataInfoListType().getType());
	}
	
	/* 过滤，楼栋号筛选*/
	public static List<LouDongInfo> getLouDongList(String newlpid) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The building list is looked up by newlpid alone.
		map.put("newlpid", newlpid);
		
		String result = HttpUtils.postMultipart(louDongInfoUrl, map, null);

		if (result == null ||
				"服务器连接失败".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		// Uncaught parse exceptions reach the caller, as in getHouseDetails.
		return new Gson().fromJson(result, new LouDongListType().getType());
	}

	/**
	 * Fetches a list of HouseMarketDetailInfo for the given project id from luInfoUrl.
	 */
	public static List<HouseMarketDetailInfo> getLuInfoList(String newlpid) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The newlpid argument is sent under the key id, not newlpid; for example newlpid "42" is
		// posted as id=42.
		map.put("id", newlpid);
		
		String result = HttpUtils.postMultipart(luInfoUrl, map, null);

		if (result == null ||
				"服务器连接失败".equals(result) ||
				"Error".equals(result)) // 连接服务器失败
			return null;

		return new Gson().fromJson(result, new LuInfoListType().getType());
	}
	
	/* 筛选。更多 */
	public static MoreDataInfo getMoreData(String flag) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The flag argument travels under the form key type.
		map.put("type", flag);

		String result = HttpUtils.postMultipart(filterInitUrl, map, null);

		// Only the "Error" marker is tested here; any other reply goes to Gson, and a parse
		// exception is caught so that info stays null.
		if (!result.equals("Error")) {
			MoreDataInfo info = null;
			try {
				info = new Gson().fromJson(result, new MoreDataInfoType().getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return info;
		}
		return null;
	}
}
