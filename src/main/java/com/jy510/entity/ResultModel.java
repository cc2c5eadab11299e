/*
 * Read-only API response status: a result code string plus its message text.
 */
package com.jy510.entity;

/**
 * 接口返回结果
 */
public class ResultModel {
	private String resultCode;//结果代码
	private String resultInfo;//结果信息

	public String getResultCode() {
		return resultCode;
	}

	public String getResultInfo() {
		return resultInfo;
	}
}
