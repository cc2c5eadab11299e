/*
 * Upload payload holding a file name and the file content already encoded as a Base64 string.
 */
package com.jy510.entity;

/**
 * 上传文件
 */
public class UploadFileInfo {
	private String fileName;//文件名
	private String base64Str;//文件内容(base64)

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setBase64Str(String base64Str) {
		this.base64Str = base64Str;
	}
}
