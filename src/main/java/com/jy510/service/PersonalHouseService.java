/*
 * Wraps the portal's personal-listing management service. Each of the 13 static methods copies its
 * arguments into a HashMap, posts it to its own URL field through HttpUtils.postMultipart and
 * returns the reply string as is. Nothing is checked or parsed, so failure text and JSON alike
 * reach the caller, who must decode them. Single-listing actions (update, delete, recommend,
 * recommend back) send userid and fyid; the backup, deleted and outdated sets each have a paged
 * fetch keyed by userid and zslx plus a delete that sends only fyid, and the outdated set also has
 * a clear by userid.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;

public class PersonalHouseService {

	/**
	 * Each URL field below is used by exactly one method; all are public, static and not final, so
	 * reassigning one redirects its method.
	 */
	public static String personalHouseListUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=getPersonalHouse";
	public static String personalHouseSearchUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=getPersonalHouseBySearch";
	public static String deletePersonalHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=deletePersonalHouse";
	public static String recommendHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=recommendPersonalHouse";
	public static String recommendBackHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=recommendBackPersonalHouse";
	public static String updateHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=updatePersonalHouse";
	public static String backupHouseListUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=getPersonalBackUpHouse";
	public static String deleteBackupHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=deletePersonalBackUpHouse";
	public static String deletedHouseListUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=getPersonalDeleteHouse";
	public static String removeDeletedHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=delPersonalDeleteHouse";
	public static String outdatedHouseListUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=getPersonalOutDateHouse";
	public static String deleteOutdatedHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=deletePersonalOutDateHouse";
	public static String clearOutdatedHouseUrl = "http://www.house-portal.example/index.php?m=webservice&c=managehouse&a=clearPersonalOutDateHouse";
	
	public static String fetchPersonalHouses(String userid,String fylx,String zslx,String pageindex,String pagesize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("fylx", fylx);
		params.put("zslx", zslx);
		// The lower-case pageindex and pagesize arguments are sent under the camel-case keys
		// pageIndex and pageSize used by the other paged calls.
		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);

		// The reply string is returned without any failure or null check.
		String result = HttpUtils.postMultipart(personalHouseListUrl, params, null);
		return result;
	}
	
	public static String searchPersonalHouses(String userid,String key,String pageIndex,String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		// The search text is sent under key alongside userid and paging, with no fylx or zslx
		// filter.
		params.put("key", key);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);

		String result = HttpUtils.postMultipart(personalHouseSearchUrl, params, null);
		return result;
	}
	
	public static String updatePersonalHouse(String userid,String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		// Only userid and fyid are sent; no changed field values travel with this update request.
		params.put("fyid", fyid);

		String result = HttpUtils.postMultipart(updateHouseUrl, params, null);
		return result;
	}
	
	public static String deletePersonalHouse(String userid,String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("fyid", fyid);

		String result = HttpUtils.postMultipart(deletePersonalHouseUrl, params, null);
		return result;
	}

	/**
	 * 推荐房源，附备注
	*/
	public static String recommendPersonalHouse(String userid,String fyid,String remark) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("fyid", fyid);
		// The remark argument is sent under the key remark next to the user and listing ids.
		params.put("remark", remark);

		String result = HttpUtils.postMultipart(recommendHouseUrl, params, null);
		return result;
	}
	
	public static String recommendBackPersonalHouse(String userid,String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("fyid", fyid);

		// Takes the same two fields as recommendPersonalHouse but no remark.
		String result = HttpUtils.postMultipart(recommendBackHouseUrl, params, null);
		return result;
	}
	
	public static String fetchBackupHouses(String userid,String zslx,String pageIndex,String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		// Paged by userid and zslx; unlike fetchPersonalHouses no fylx is sent.
		params.put("zslx", zslx);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);

		String result = HttpUtils.postMultipart(backupHouseListUrl, params, null);
		return result;
	}
	
	public static String deleteBackupHouse(String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only fyid is sent, with no userid, unlike deletePersonalHouse.
		params.put("fyid", fyid);

		String result = HttpUtils.postMultipart(deleteBackupHouseUrl, params, null);
		return result;
	}
	
	public static String fetchDeletedHouses(String userid,String zslx,String pageIndex,String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same fields as fetchBackupHouses, posted to the deleted-listings URL.
		params.put("userid", userid);
		params.put("zslx", zslx);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);

		String result = HttpUtils.postMultipart(deletedHouseListUrl, params, null);
		return result;
	}
	
	public static String removeDeletedHouse(String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only fyid is sent, with no userid.
		params.put("fyid", fyid);

		String result = HttpUtils.postMultipart(removeDeletedHouseUrl, params, null);
		return result;
	}
	
	public static String fetchOutdatedHouses(String userid,String zslx,String pageIndex,String pageSize) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Same fields as fetchBackupHouses, posted to the outdated-listings URL.
		params.put("userid", userid);
		params.put("zslx", zslx);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);

		String result = HttpUtils.postMultipart(outdatedHouseListUrl, params, null);
		return result;
	}
	
	public static String deleteOutdatedHouse(String fyid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only fyid is sent, with no userid.
		params.put("fyid", fyid);

		String result = HttpUtils.postMultipart(deleteOutdatedHouseUrl, params, null);
		return result;
	}
	
	public static String clearOutdatedHouses(String userid) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only userid is sent, with no fyid or paging fields.
		params.put("userid", userid);

		String result = HttpUtils.postMultipart(clearOutdatedHouseUrl, params, null);
		return result;
	}
}
