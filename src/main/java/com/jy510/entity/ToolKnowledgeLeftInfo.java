/*
 * Read-only left-menu entry with a title and two icon addresses, one for the normal state and one
 * for when the entry is selected.
 */
package com.jy510.entity;

/**
 * 购房知识左侧菜单
 */
public class ToolKnowledgeLeftInfo {
	private String id;
	private String title;//标题
	private String link;//图标
	private String linkselected;//选中时图标

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getLinkselected() {
		return linkselected;
	}
}
