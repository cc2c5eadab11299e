/*
 * Mutable version-update record. Version is an int, so it can be compared numerically with an
 * installed version code, while url and description are plain strings.
 */
package com.jy510.entity;

/**
 * 版本更新信息
 */
public class UpdataInfo {
	private int version;//版本号
	private String url;//下载地址
	private String description;//更新说明

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
