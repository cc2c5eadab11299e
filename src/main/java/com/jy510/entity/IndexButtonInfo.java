/*
 * Read-only home-page button entry whose parentid refers to a parent entry's id, so buttons can be
 * grouped under one another.
 */
package com.jy510.entity;

/**
 * 首页按钮
 */
public class IndexButtonInfo {
	private String id;
	private String parentid;//父id
	private String title;//标题
	private String content;//内容
	private String link;//图标地址

	public String getId() {
		return id;
	}

	public String getParentid() {
		return parentid;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getLink() {
		return link;
	}
}
