/*
 * Read-only news item. Hits is the only numeric field, and type and piclist together describe
 * multi-image items.
 */
package com.jy510.entity;

/**
 * 资讯
 */
public class NewsInfo {
	private String id;
	private String title;//标题
	private String imgurl;//图片地址
	private String inputtime;//发布时间
	private int hits;//人气
	private String type;//类型(2-多图)
	/**
	 * Split on '|' to get each image URL; String.split takes a regex, so the pipe must be escaped.
	 */
	private String piclist;//多图地址,以|分隔

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getInputtime() {
		return inputtime;
	}

	public int getHits() {
		return hits;
	}

	public String getType() {
		return type;
	}

	public String getPiclist() {
		return piclist;
	}
}
