/*
 * Read-only holder of one parent item's name in a data set.
 */
package com.jy510.entity;

/**
 * 数据集父项
 */
public class ParentInfo {
	private String name;//名称

	public String getName() {
		return name;
	}
}
