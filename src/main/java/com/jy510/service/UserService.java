/*
 * Registration, login and account lookups against the user management endpoints. Every method
 * copies its arguments into a string map under fixed keys and posts it through
 * HttpUtils.postMultipart with null as the third argument. The server's raw reply is returned, so
 * parsing user info or reading Success or Error is the caller's job. Null arguments are put into
 * the map as they are.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册登录服务
 * 
 */
public class UserService {

	public static String loginUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=login";
	public static String registerUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=register";
	public static String updatePasswordUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=updatePasswordInfo";
	public static String retrievePasswordUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=retrievePassword";
	public static String saveSignUpDataUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=SaveSignUpData";
	public static String userByPhoneUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=getUserByPhone";
	public static String userInfoByUserNameUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=getUserInfoByUserName";

	/**
	 * 用户注册接口
	 * 
	 * @param userInfoStr
	 *            组装后的用户信息
	 * @param verifycode
	 *            验证码
	 * @return 注册结果
	 */
	public static String register(String userInfoStr, String verifycode) {
		Map<String, String> params = new HashMap<String, String>();
		// userInfoStr is sent as one pre-joined string whose field layout is agreed between the
		// caller and the server.
		params.put("userInfoStr", userInfoStr);
		params.put("verifycode", verifycode);
		// The verification code is posted alongside and is not checked locally.
		String result = HttpUtils.postMultipart(registerUrl, params, null);
		return result;
	}

	/**
	 * 用户登录
	 * 
	 * @param userName
	 *            用户名
	 * @param userPsw
	 *            密码
	 * @param typeId
	 *            类型
	 * @param ip
	 *            登录IP
	 * 
	 * @return 对应的用户信息
	 */
	public static String login(String userName, String userPsw, String typeId,
			String ip) {
		Map<String, String> params = new HashMap<String, String>();
		// The caller supplies ip; this method does not look it up.
		params.put("userName", userName);
		params.put("userPsw", userPsw);
		params.put("typeId", typeId);
		params.put("ip", ip);
		// The user information text comes back raw, and this method does not check it for failure.
		String result = HttpUtils.postMultipart(loginUrl, params, null);
		return result;
	}

	/**
	 * 根据手机号码获取用户信息
	 * 
	 * @param mobile
	 *            手机号
	 * @param typeid
	 *            9为用户列表返回信息。8注册返回信息。其他为密码
	 * 
	 * @return 对应的用户信息
	 */
	public static String getUserByPhone(String mobile, String typeid) {
		Map<String, String> params = new HashMap<String, String>();
		// Keyed by mobile; getUserInfoByUserName sends the same typeid under a username key
		// instead.
		params.put("mobile", mobile);
		params.put("typeid", typeid);
		String result = HttpUtils.postMultipart(userByPhoneUrl, params, null);
		return result;
	}

	/**
	 * 根据用户名获取用户信息
	 * 
	 * @param username
	 *            用户名
	 * @param typeid
	 *            9为用户列表返回信息。8注册返回信息。其他为密码
	 * 
	 * @return 对应的用户信息
	 */
	public static String getUserInfoByUserName(String username, String typeid) {
		Map<String, String> params = new HashMap<String, String>();
		// Same typeid meaning as getUserByPhone; only the lookup key changes to username.
		params.put("username", username);
		params.put("typeid", typeid);
		String result = HttpUtils.postMultipart(userInfoByUserNameUrl, params,
				null);
		return result;
	}

	/**
	 * 修改用户密码
	 * 
	 * @param oldpsw
	 *            原密码
	 * @param newpsw
	 *            新密码
	 * @param userid
	 *            用户ID
	 * 
	 * @return Success或Error
	 */
	public static String updatePassword(String oldpsw, String newpsw,
			String userid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("oldpsw", oldpsw);
		params.put("newpsw", newpsw);
		params.put("userid", userid);
		// All three values go in one request, and the reply is returned without comparing it to
		// Success or Error.
		String result = HttpUtils.postMultipart(updatePasswordUrl, params, null);
		return result;
	}

	/**
	 * 找回密码
	 * 
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param typeid
	 *            为手机mobile字段，username为用户名字段
	 * @param checkcode
	 *            验证码(必须先用验证码注册接口获取)
	 * 
	 * @return Success或Error
	 */
	public static String retrievePassword(String username, String password,
			String typeid, String checkcode) {
		Map<String, String> params = new HashMap<String, String>();
		// Per the Javadoc, typeid names which field the username value is matched against, such as
		// mobile or username.
		params.put("username", username);
		params.put("password", password);
		params.put("typeid", typeid);
		params.put("checkcode", checkcode);
		String result = HttpUtils.postMultipart(retrievePasswordUrl, params,
				null);
		return result;
	}

	/**
	 * 保存活动人员信息
	 *
	 * @param personlist
	 *            个人信息内容
	 */
	public static String saveSignUpData(String personlist) {
		Map<String, String> params = new HashMap<String, String>();
		// personlist is one pre-joined string of sign-up details, and the raw reply is returned.
		params.put("personlist", personlist);
		String result = HttpUtils.postMultipart(saveSignUpDataUrl, params, null);
		return result;
	}
}
