/*
 * Read-only id and name pair for one child entry of a data set.
 */
package com.jy510.entity;

/**
 * 数据集子项
 */
public class DChildlistInfo {
	private String id;
	private String name;//名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
