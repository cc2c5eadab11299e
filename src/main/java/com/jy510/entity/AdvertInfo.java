/*
 * Holds one advert's image address, links, title and type. It has getters only, and the launch
 * screen fills it by parsing cached JSON with Gson.
 */
package com.jy510.entity;

/**
 * 广告
 */
public class AdvertInfo {
	/**
	 * 广告类型:内部网页、外部浏览器、拨打电话、纯文字
	 */
	public enum AdvertType {
		/**
		 * Gson matches these constants by name, so incoming type values must spell one of these
		 * four exactly.
		 */
		Internal, External, Dial, Text
	}

	private String url;//图片地址
	private String links;//启动广告的链接
	private String link;//轮播广告的链接或电话
	private String title;//标题
	private AdvertType advertType;//广告类型

	public String getUrl() {
		return url;
	}

	public String getLinks() {
		return links;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public AdvertType getAdvertType() {
		return advertType;
	}
}
