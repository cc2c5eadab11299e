/*
 * Mutable id and name pair for a filter option built from local data.
 */
package com.jy510.entity;

/**
 * 筛选项(本地数据)
 */
public class SearchInfo {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
