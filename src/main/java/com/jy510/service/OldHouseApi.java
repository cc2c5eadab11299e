/*
 * Static client for the second-hand house endpoints: filtered paged search, detail view, keyword
 * search and filter options. Every call builds a parameter map and posts it through
 * HttpUtils.postMultipart. It then either returns the raw string or parses it with Gson using a
 * type token from this package. The parsing methods return null when Gson throws.
 * searchOldHousesByKey and getFilterData also return null when the response equals the literal
 * "Error", while searchOldHouses parses whatever comes back.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.MoreDataInfo;
import com.jy510.entity.OldHouseInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class OldHouseApi {

	public static String esfInitUrl = "http://www.house-portal.example/index.php?m=webservice&c=esf&a=init";

	public static String esfViewUrl = "http://www.house-portal.example/index.php?m=webservice&c=esf&a=view";

	public static String esfSearchUrl = "http://www.house-portal.example/index.php?m=webservice&c=esf&a=search";

	public static String filterUrl = "http://www.house-portal.example/index.php?m=webservice&c=filter&a=init";

	/**
	 * 获取二手房分页数据
	 * 
	 * @param area
	 *            区域
	 * @param spaceMin
	 *            最小面积
	 * @param spaceMax
	 *            最大面积
	 * @param pricesMin
	 *            最小单价
	 * @param pricesMax
	 *            最大单价
	 * @param schoolp
	 *            附近小学
	 * @param schoolm
	 *            附近中学
	 * @param wyxt
	 *            物业类型
	 * @param fwyt
	 *            房屋用途
	 * @param level
	 *            所在楼层
	 * @param sort
	 *            排序
	 * @param pageIndex
	 *            当前页
	 * @param pageSize
	 *            每页加载数
	 * @param key
	 *            关键字
	 * @param source
	 *            来源
	 * @param hx
	 *            户型
	 * @param zxzk
	 *            装修状况
	 * @param match
	 *            配套
	 * @return 分页结果集
	 */
	public static PaginationMap<OldHouseInfo> searchOldHouses(String area,
			String spaceMin, String spaceMax, String pricesMin,
			String pricesMax, String schoolp, String schoolm, String wyxt,
			String fwyt, String level, String sort, String pageIndex,
			String pageSize, String key,String source, String hx,String zxzk,String match) {
		// All 18 arguments go into the map under keys matching their parameter names, including
		// null ones, since HashMap accepts null values. How HttpUtils sends those nulls decides
		// what the server receives.
		Map params = new HashMap<String, String>();
		params.put("area", area);
		params.put("spaceMin", spaceMin);
		params.put("spaceMax", spaceMax);
		params.put("pricesMin", pricesMin);
		params.put("pricesMax", pricesMax);
		params.put("schoolp", schoolp);
		params.put("schoolm", schoolm);
		params.put("wyxt", wyxt);
		params.put("fwyt", fwyt);
		params.put("level", level);
		params.put("sort", sort);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("key", key);
		params.put("source", source);
		params.put("hx", hx);
		params.put("zxzk", zxzk);
		params.put("match", match);
		String resultStr = HttpUtils.postMultipart(esfInitUrl, params,
				null);
		// pg stays null when the response cannot be parsed, so callers must check for null before
		// reading pages.
		PaginationMap<OldHouseInfo> pg = null;
		try {
			pg = new Gson().fromJson(resultStr,
					new OldHousePageTypeToken().getType());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return pg;
	}

	/**
	 * 获取二手房详细信息
	 * 
	 * @param id
	 *            楼盘id
	 */
	public static String getOldHouseDetail(String id, String databasename,
			String userid) {
		// Sends the three arguments under their own names and returns the raw response without
		// parsing.
		Map params = new HashMap<String, String>();
		params.put("id", id);
		params.put("databasename", databasename);
		params.put("userid", userid);
		String resultStr = HttpUtils.postMultipart(esfViewUrl, params,
				null);
		return resultStr;
	}

	/**
	 * 根据关键字搜索二手房
	 * 
	 * @param key
	 * @param price
	 * @param pageIndex
	 * @param pageSize
	 */
	public static PaginationMap<OldHouseInfo> searchOldHousesByKey(String key,
			String price, String pageIndex, String pageSize) {
		Map params = new HashMap<String, String>();
		params.put("key", key);
		params.put("price", price);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String resultStr = HttpUtils.postMultipart(esfSearchUrl, params,
				null);
		// A response equal to "Error" skips parsing and falls through to the final return null.
		if (!resultStr.equals("Error")) {
			PaginationMap<OldHouseInfo> pg = null;
			try {
				pg = new Gson().fromJson(resultStr,
						new OldHouseSearchTypeToken().getType());
				return pg;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取筛选条件
	 * 
	 * @param type
	 */
	public static MoreDataInfo getFilterData(String type) {
		Map params = new HashMap<String, String>();
		// The single type argument is the only field sent to filterUrl.
		params.put("type", type);
		String resultStr = HttpUtils.postMultipart(filterUrl, params,
				null);
		if (!resultStr.equals("Error")) {
			MoreDataInfo moreDataInfo = null;
			try {
				// Parsed with MoreDataTypeToken into the MoreDataInfo type whose use, form, sort
				// and other lists MultiPopWindow builds its rows from.
				moreDataInfo = new Gson().fromJson(resultStr,
						new MoreDataTypeToken().getType());
				return moreDataInfo;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

}
