/*
 * Read-only knowledge category carrying a title, several string identifiers and its article list.
 * Its identifier fields match those of ToolKnowledgeRightInfo one for one, so a category's values
 * can be copied into a right-side row.
 */
package com.jy510.entity;

import java.util.List;

/**
 * 购房知识分类
 */
public class ToolKnowledgeInfo {
	private String title;//标题
	private String tablename;//表名
	private String catid;//栏目id
	private String fcheckbox;
	private String tooltype;
	private String cid1;
	private String typeid;//类型id
	/**
	 * No list is created by default, so this stays null unless filled from data.
	 */
	private List<ToolKnowledgeItemInfo> list;//文章

	public String getTitle() {
		return title;
	}

	public String getTablename() {
		return tablename;
	}

	public String getCatid() {
		return catid;
	}

	public String getFcheckbox() {
		return fcheckbox;
	}

	public String getTooltype() {
		return tooltype;
	}

	public String getCid1() {
		return cid1;
	}

	public String getTypeid() {
		return typeid;
	}

	public List<ToolKnowledgeItemInfo> getList() {
		return list;
	}
}
