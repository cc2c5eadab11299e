/*
 * Queries rental listings and filter options from the rent and filter endpoints. Each method fills
 * a string map with its arguments and posts it through HttpUtils.postMultipart. The typed methods
 * treat the literal reply "Error" as failure, pass any other reply to Gson with a type token, and
 * return null if the reply is "Error" or parsing throws. getRentHouseDetail skips parsing and
 * returns the raw string.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.MoreDataInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.RentHouseInfo;
import com.jy510.util.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 租房服务
 * 
 */
public class RentService {

	/**
	 * The full-criteria search in searchRentHouses posts to this init action, while rentSearchUrl
	 * serves only the keyword search.
	 */
	public static String rentInitUrl = "http://www.house-service.example/index.php?m=webservice&c=rent&a=init";
	public static String rentViewUrl = "http://www.house-service.example/index.php?m=webservice&c=rent&a=view";
	public static String rentSearchUrl = "http://www.house-service.example//index.php?m=webservice&c=rent&a=search";
	/**
	 * Shared by rentals and second-hand houses, which the server tells apart by the type parameter
	 * sent in getFilterInfo.
	 */
	public static String filterInitUrl = "http://www.house-service.example/index.php?m=webservice&c=filter&a=init";

	/**
	 * 初始化搜索租房及配置搜索条件
	 * 
	 * @param area
	 *            地区，多个以逗号分隔，null为不限
	 * @param spaceMin
	 *            面积最小值，null为不限
	 * @param spaceMax
	 *            面积最大值，null为不限
	 * @param pricesMin
	 *            价格最小值，null为不限
	 * @param pricesMax
	 *            价格最大值,null为不限
	 * @param schoolp
	 *            小学学校ID,null为不限
	 * @param schoolm
	 *            中学学校ID，null为不限
	 * @param wyxt
	 *            物业形态，混合住宅,商住两用,商住别墅,商铺/门面,写字楼,厂房,土地/车位,空置房，其中一个，null为不限
	 * @param fwyt
	 *            房屋用途，住宅,商业,厂房,车位,土地，其中一个，null为不限
	 * @param level
	 *            装修程度，有,毛坯,平层,简装,中档,高档,豪华，其中一个，null为不限
	 * @param sort
	 *            排序，升序，降序，时间，面积，null为不限
	 * @param pageIndex
	 *            页索引,初始为1
	 * @param pageSize
	 *            页大小,初始为10
	 * @param key
	 *            关键字
	 * @param source
	 *            查看二手房列表传
	 * @param zxzk
	 *            装修状况（装修还是精装修，装修传毛坯和简装，精装修传毛坯和简装以外其他）
	 * @param match
	 *            房源多个关键字半角下用空格分隔
	 * 
	 * @return 对应的租房信息列表
	 */
	public static PaginationMap<RentHouseInfo> searchRentHouses(String area,
			String spaceMin, String spaceMax, String pricesMin,
			String pricesMax, String schoolp, String schoolm, String wyxt,
			String fwyt, String level, String sort, String pageIndex,
			String pageSize, String key, String source, String zxzk,
			String match) {
		// All seventeen keys are put even when a value is null, which the Javadoc uses for "no
		// limit". How a null value is sent depends on HttpUtils.
		Map<String, String> params = new HashMap<String, String>();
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
		params.put("zxzk", zxzk);
		params.put("match", match);
		String result = HttpUtils.postMultipart(rentInitUrl, params, null);
		// The server reports failure with the literal body Error, compared case-sensitively, and
		// anything else is handed to Gson.
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				Type token = new RentHousePageToken().getType();
				// Returns the parsed page directly; a malformed body falls into the catch and then
				// to the null return below.
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取租房详情
	 * 
	 * @param id
	 *            租房id
	 * @param databasename
	 *            租房数据库表名称
	 * @param userid
	 *            用户ID，登陆成功时用于判断是否被收藏
	 * 
	 * @return 对应的租房详情
	 */
	public static String getRentHouseDetail(String id, String databasename,
			String userid) {
		// The table name key is lower-case databasename here, unlike EsfHouseService, and the
		// reply is returned unparsed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("databasename", databasename);
		params.put("userid", userid);
		String result = HttpUtils.postMultipart(rentViewUrl, params, null);
		return result;
	}

	/**
	 * 关键字搜索租房
	 * 
	 * @param key
	 *            match字段绑定数据
	 * @param price
	 *            匹配三倍租金
	 * @param pageIndex
	 *            页索引,初始为1
	 * @param pageSize
	 *            页大小,初始为10
	 * 
	 * @return 对应的租房信息列表
	 */
	public static PaginationMap<RentHouseInfo> searchRentHousesByKeyword(
			String key, String price, String pageIndex, String pageSize) {
		// The price is sent exactly as given; any tripling described in the Javadoc is not done in
		// this method.
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("price", price);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String result = HttpUtils.postMultipart(rentSearchUrl, params, null);
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				// Uses its own token class, though it resolves to the same paged RentHouseInfo
				// type as searchRentHouses.
				Type token = new RentHouseSearchPageToken().getType();
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取条件筛选数据
	 * 
	 * @param type
	 *            取类型(10出租 区域地址、面积、房源、房屋结构、朝向、装修情况，物业形态、用电、电梯、小区，其它、车位)。
	 *            20二手房（区域地址、面积、价格、房源、房屋结构、朝向、装修情况、产权、住宅类型、小区、期房、保税区、公摊、地上面积）
	 * 
	 * @return 筛选数据
	 */
	public static MoreDataInfo getFilterInfo(String type) {
		// The reply for either type value is parsed into the same MoreDataInfo shape, with null on
		// Error or a parse failure.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		String result = HttpUtils.postMultipart(filterInitUrl, params, null);
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				Type token = new MoreDataInfoToken().getType();
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
