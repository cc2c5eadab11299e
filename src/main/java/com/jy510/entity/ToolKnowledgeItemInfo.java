/*
 * Read-only id and title pair for one knowledge article.
 */
package com.jy510.entity;

/**
 * 购房知识文章
 */
public class ToolKnowledgeItemInfo {
	private String id;
	private String title;//标题

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
