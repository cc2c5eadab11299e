/*
 * Mutable id and name pair for one option inside a MoreInfo group.
 */
package com.jy510.entity;

/**
 * 更多筛选的子项(第一项为不限)
 */
public class MoreItemInfo {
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
