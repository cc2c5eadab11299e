/*
 * Static wrappers for the question endpoints: asking a question, listing by type and searching by
 * keyword. Each method puts its arguments in a map, posts it with HttpUtils.postMultipart and
 * returns the raw response string unparsed.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionApi {
	public static String questionListUrl = "http://www.house-portal.example/index.php?m=webservice&c=question&a=init";

	public static String questionSearchUrl = "http://www.house-portal.example/index.php?m=webservice&c=question&a=getquestion";

	public static String askQuestionUrl = "http://www.house-portal.example/index.php?m=webservice&c=question&a=asksave";

	/**
	 * 用户提问
	 * 
	 * @param questioninfo
	 */
	public static String askQuestion(String questioninfo) {
		Map params = new HashMap<String, String>();
		// The whole question is sent as one string field; any structure inside it is up to the
		// caller.
		params.put("questioninfo", questioninfo);
		String resultStr = HttpUtils.postMultipart(askQuestionUrl, params,
				null);
		return resultStr;
	}

	/**
	 * 按问题类型获取问题列表
	 * 
	 * @param typeid
	 * @param pageIndex
	 * @param pageSize
	 */
	public static String getQuestionsByType(String typeid, String pageIndex,
			String pageSize) {
		Map params = new HashMap<String, String>();
		// The typeid argument is sent under key typeId with a capital I, while the paging keys
		// match their parameter names.
		params.put("typeId", typeid);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String resultStr = HttpUtils.postMultipart(questionListUrl,
				params, null);
		return resultStr;
	}

	/**
	 * 根据关键字搜索问题
	 * 
	 * @param key
	 * @param pageIndex
	 * @param pageSize
	 */
	public static String searchQuestions(String key, String pageIndex,
			String pageSize) {
		Map params = new HashMap<String, String>();
		// Uses the same paging keys as getQuestionsByType but posts to questionSearchUrl with a
		// key field instead of a type.
		params.put("key", key);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String resultStr = HttpUtils.postMultipart(questionSearchUrl,
				params, null);
		return resultStr;
	}
}
