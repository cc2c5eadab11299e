/*
 * Wraps the second-hand house endpoints. Each method copies its arguments into a string map under
 * the keys the server expects and posts it through HttpUtils.postMultipart with null as the third
 * argument. The raw reply string comes back unparsed. The URLs share one host and differ only in
 * the action parameter, so callers interpret success, IDs or errors themselves.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 我要卖房服务
 * 
 */
public class EsfHouseService {

	public static String addHouseUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=AddHouse";
	/**
	 * Same request shape as addHouseUrl; only the action differs, for callers who are not logged
	 * in.
	 */
	public static String addHouseLogoutUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=AddHouseLogout";
	public static String publishHouseUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=PublishHouse";
	public static String updateHouseUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=UpdateHouse";
	public static String backupHouseUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=BackupHouse";
	public static String houseDetailByFyidUrl = "http://www.house-service.example/index.php?m=webservice&c=esf&a=getHouseDetailByFyid";

	/**
	 * 添加二手房源时间
	 * 
	 * @param houseList
	 *            以一个对象的形式传到后台
	 * 
	 * @return 操作结果（成功或失败，成功返回ID）
	 */
	public static String addHouse(String houseList) {
		// The whole listing travels as one pre-assembled string under houselist, and this method
		// does not inspect it.
		Map<String, String> params = new HashMap<String, String>();
		params.put("houselist", houseList);
		String result = HttpUtils.postMultipart(addHouseUrl, params, null);
		return result;
	}

	/**
	 * 添加二手房源时间（用于未登录用户添加房源）
	 * 
	 * @param houseList
	 *            以一个对象的形式传到后台
	 * 
	 * @return 操作结果（成功或失败，成功返回ID）
	 */
	public static String addHouseLogout(String houseList) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("houselist", houseList);
		String result = HttpUtils.postMultipart(addHouseLogoutUrl, params, null);
		return result;
	}

	/**
	 * 发布二手房源
	 * 
	 * @param houseList
	 *            房源信息
	 * @param fyid
	 *            房源ID
	 * @param databaseName
	 *            表名
	 * 
	 * @return 操作结果（成功或失败）
	 */
	public static String publishHouse(String houseList, String fyid,
			String databaseName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("houselist", houseList);
		params.put("fyid", fyid);
		// The key is camel-case databaseName here and in getHouseDetailByFyid, while RentService
		// and ToolService spell it databasename.
		params.put("databaseName", databaseName);
		String result = HttpUtils.postMultipart(publishHouseUrl, params, null);
		return result;
	}

	/**
	 * 更新二手房源时间
	 * 
	 * @param houseList
	 *            以一个对象的形式传到后台
	 * 
	 * @return 操作结果（成功或失败，成功id）
	 */
	public static String updateHouse(String houseList) {
		// Sends the same single houselist key as addHouse, so the server tells the two apart only
		// by URL.
		Map<String, String> params = new HashMap<String, String>();
		params.put("houselist", houseList);
		String result = HttpUtils.postMultipart(updateHouseUrl, params, null);
		return result;
	}

	/**
	 * 放入回收站
	 * 
	 * @param houseList
	 *            房源ID#房源表名称#来源系统简拼#登录接口用户Id
	 * 
	 * @return 操作结果（成功或失败，成功id）
	 */
	public static String backupHouse(String houseList) {
		// The fields listed in the Javadoc must already be joined into one string by the caller
		// before this call.
		Map<String, String> params = new HashMap<String, String>();
		params.put("houselist", houseList);
		String result = HttpUtils.postMultipart(backupHouseUrl, params, null);
		return result;
	}

	/**
	 * 根据fyid获取二手房屋信息
	 * 
	 * @param fyid
	 *            房屋ID
	 * @param databaseName
	 *            表名
	 * 
	 * @return 操作结果（成功或失败，成功id）
	 */
	public static String getHouseDetailByFyid(String fyid, String databaseName) {
		// Both values are put even if null, and the raw detail string is returned for the caller
		// to parse.
		Map<String, String> params = new HashMap<String, String>();
		params.put("fyid", fyid);
		params.put("databaseName", databaseName);
		String result = HttpUtils.postMultipart(houseDetailByFyidUrl, params,
				null);
		return result;
	}
}
