/*
 * Groups a list of RecommendHouseInfo under a String name and id; the setter keeps the given list
 * itself, not a copy.
 */
package com.jy510.entity;

import java.util.List;

public class RecommendHouseTypeInfo {
	private String typeName;
	private String typeid;
	/**
	 * With no access modifier, other classes in com.jy510.entity can read or replace this list
	 * without the setter.
	 */
	List<RecommendHouseInfo> houseList;

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public List<RecommendHouseInfo> getHouseList() {
		return houseList;
	}

	public void setHouseList(List<RecommendHouseInfo> houseList) {
		this.houseList = houseList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
