/*
 * Mutable data-set row for local storage. Parentname ties the row to its parent item by name
 * rather than by id, so renaming a parent breaks the link.
 */
package com.jy510.entity;

/**
 * 数据集项(存入本地数据库)
 */
public class Listfo {
	private String nameid;
	private String name;
	private String parentname;//父项名称

	public String getNameid() {
		return nameid;
	}

	public void setNameid(String nameid) {
		this.nameid = nameid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentname() {
		return parentname;
	}

	public void setParentname(String parentname) {
		this.parentname = parentname;
	}
}
