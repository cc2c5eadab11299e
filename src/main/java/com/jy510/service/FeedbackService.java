/*
 * Posts one feedback record, already joined into a single backlist string by the caller, to the
 * feedback endpoint. The server's raw reply is returned without being checked.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈服务
 * 
 */
public class FeedbackService {

	public static String addFeedbackUrl = "http://www.house-service.example/index.php?m=webservice&c=usermanage&a=addFeedback";

	/**
	 * 添加反馈
	 * 
	 * @param backlist
	 *            用户ID #客户端类型（10手机 20客户端 30网站）#反馈信息 #反馈类型（10出错了20功能异议30产品建议40其他）
	 * 
	 */
	public static String addFeedback(String backlist) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("backlist", backlist);
		String result = HttpUtils.postMultipart(addFeedbackUrl, params, null);
		return result;
	}
}
