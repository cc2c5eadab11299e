/*
 * Static wrappers for the user account endpoints: profile and phone updates, avatar data,
 * verification codes and favourite houses. Each method puts its arguments into a map under fixed
 * keys, posts it with HttpUtils.postMultipart and returns the raw response string without parsing.
 * Callers must therefore read success or failure from the text themselves.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class UserApi {
	public static String updateUserInfoUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=updateUserInfo";

	public static String updateUserPhoneUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=updateUserPhoneInfo";

	public static String updateUserLogoUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=updateUserLogo";

	public static String addFavoriteUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=addFavoriteHouse";

	public static String getFavoriteUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=getFavoriteHouse";

	public static String delFavoriteUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=delFavoriteHouse";

	public static String verifyCodeUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=getVerifycode";
	
	public static String verifyCodeRegistUrl = "http://www.house-portal.example/index.php?m=webservice&c=usermanage&a=getVerifycodeToRegist";
	

	/**
	 * 更新用户资料
	 * 
	 * @param phone
	 * @param userqq
	 * @param nickname
	 * @param truename
	 * @param userid
	 * @param typeid
	 */
	public static String updateUserInfo(String phone, String userqq,
			String nickname, String truename, String userid, String typeid) {
		// All six parameter names double as request keys, so renaming a key here changes what the
		// server receives.
		Map params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("userqq", userqq);
		params.put("nickname", nickname);
		params.put("truename", truename);
		params.put("userid", userid);
		params.put("typeid", typeid);
		String resultStr = HttpUtils.postMultipart(updateUserInfoUrl, params,
				null);
		return resultStr;
	}
	
	
	/**
	 * 更新用户头像
	 * 
	 * @param piclist
	 * @param userid
	 */
	public static String updateUserLogo(String piclist, String userid) {
		// piclist is sent as a single string field beside userid; any encoding of the picture data
		// is left to the caller.
		Map params = new HashMap<String, String>();
		params.put("piclist", piclist);
		params.put("userid", userid);
		String resultStr = HttpUtils.postMultipart(updateUserLogoUrl, params,
				null);
		return resultStr;
	}


	/**
	 * 发送验证码
	 * 
	 * @param mobile
	 * @param getip
	 */
	public static String getVerifyCode(String mobile, String getip) {
		// Adds a fixed app=1 field beside mobile and getip; it is the only field not taken from
		// the arguments.
		Map params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("getip", getip);
		params.put("app", "1");
		String resultStr = HttpUtils.postMultipart(verifyCodeUrl, params,
				null);
		return resultStr;
	}
	
	
	/**
	 * 发送注册验证码
	 * 
	 * @param mobile
	 * @param getip
	 * @param typeid
	 * @param uuid
	 * @param imagecode
	 */
	public static String getRegisterVerifyCode(String mobile, String getip,String typeid, String uuid,String imagecode) {
		// Sends the same mobile, getip and app=1 fields as getVerifyCode, plus typeid, uuid and
		// imagecode, to the registration code endpoint.
		Map params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("getip", getip);
		params.put("typeid", typeid);
		params.put("app", "1");
		params.put("uuid", uuid);
		params.put("imagecode", imagecode);
		String resultStr = HttpUtils.postMultipart(verifyCodeRegistUrl, params,
				null);
		return resultStr;
	}

	/**
	 * 更改用户手机绑定
	 * 
	 * @param phone
	 * @param userid
	 * @param checkcode
	 */
	public static String updateUserPhone(String phone, String userid,
			String checkcode) {
		// The new phone, userid and checkcode go out together in one request to
		// updateUserPhoneUrl.
		Map params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("userid", userid);
		params.put("checkcode", checkcode);
		String resultStr = HttpUtils.postMultipart(updateUserPhoneUrl,
				params, null);
		return resultStr;
	}

	/**
	 * 添加收藏楼盘
	 * 
	 * @param houselist
	 */
	public static String addFavoriteHouse(String houselist) {
		// houselist is passed through unchanged as the only field.
		Map params = new HashMap<String, String>();
		params.put("houselist", houselist);
		String resultStr = HttpUtils.postMultipart(addFavoriteUrl,
				params, null);
		return resultStr;
	}

	/**
	 * 获取我的收藏的楼盘
	 * 
	 * @param userid
	 * @param condition
	 * @param pageIndex
	 * @param pageSize
	 */
	public static String getFavoriteHouses(String userid, String condition,
			String pageIndex, String pageSize) {
		// userid and condition go with the paging values, which are strings under pageIndex and
		// pageSize.
		Map params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("condition", condition);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String resultStr = HttpUtils.postMultipart(getFavoriteUrl,
				params, null);
		return resultStr;
	}

	/**
	 * 删除收藏的楼盘
	 * 
	 * @param id
	 */
	public static String deleteFavoriteHouse(String id) {
		// Sends only the id of the favourite entry to delete.
		Map params = new HashMap<String, String>();
		params.put("id", id);
		String resultStr = HttpUtils.postMultipart(delFavoriteUrl,
				params, null);
		return resultStr;
	}
}
