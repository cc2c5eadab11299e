/*
 * Named group in the "more" filter, holding the options shown under that group.
 */
package com.jy510.entity;

import java.util.ArrayList;

/**
 * 更多筛选:一组筛选项
 */
public class MoreInfo {
	private String name;//名称
	private ArrayList<MoreItemInfo> subList;//子项

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<MoreItemInfo> getSubList() {
		return subList;
	}

	/**
	 * Keeps the caller's list reference; the list is not copied.
	 */
	public void setSubList(ArrayList<MoreItemInfo> subList) {
		this.subList = subList;
	}
}
