/*
 * Mutable row model for the right-hand knowledge list, where the int type decides how the row is
 * shown. It repeats the category identifier fields of ToolKnowledgeInfo and adds its own id and a
 * pid pointing at a parent entry. A row can therefore carry its category's values alongside its
 * own identity.
 */
package com.jy510.entity;

/**
 * 购房知识右侧列表项
 * 类型:0-标题,1-文章,2-更多
 */
public class ToolKnowledgeRightInfo {
	/**
	 * Defaults to 0, so a row whose type is never set is treated as a heading.
	 */
	private int type;//类型
	private String id;
	private String pid;//父id
	private String title;//标题
	private String tablename;//表名
	private String catid;//栏目id
	private String fcheckbox;
	private String tooltype;
	private String cid1;
	/**
	 * Typeid is a String, unlike the int type field above; the two are unrelated.
	 */
	private String typeid;//类型id

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getFcheckbox() {
		return fcheckbox;
	}

	public void setFcheckbox(String fcheckbox) {
		this.fcheckbox = fcheckbox;
	}

	public String getTooltype() {
		return tooltype;
	}

	public void setTooltype(String tooltype) {
		this.tooltype = tooltype;
	}

	public String getCid1() {
		return cid1;
	}

	public void setCid1(String cid1) {
		this.cid1 = cid1;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}
