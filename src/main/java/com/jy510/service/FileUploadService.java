/*
 * Sends only the piclist string as a form field, with null as the third postMultipart argument.
 * The server's raw reply is returned as the success or failure result.
 */
package com.jy510.service;

import com.jy510.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传服务
 * 
 */
public class FileUploadService {

	public static String uploadFileUrl = "http://www.house-service.example/index.php?m=webservice&c=fileupload&a=uploadFile";

	/**
	 * 文件上传
	 * 
	 * @param piclist
	 *            文件名称
	 * @return 成功失败
	 */
	public static String uploadFile(String piclist) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("piclist", piclist);
		String result = HttpUtils.postMultipart(uploadFileUrl, params, null);
		return result;
	}

}
