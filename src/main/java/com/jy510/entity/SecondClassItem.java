/*
 * Second-level filter entry. Unlike most entities here, its id is an int, which is 0 when never
 * set.
 */
package com.jy510.entity;

/**
 * 二级筛选的二级项
 */
public class SecondClassItem {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
