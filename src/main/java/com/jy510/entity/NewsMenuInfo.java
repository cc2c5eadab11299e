/*
 * Recursive news menu node. Each entry holds an id, a name and a list of child entries of the same
 * type, forming a tree.
 */
package com.jy510.entity;

import java.util.ArrayList;

/**
 * 资讯菜单
 */
public class NewsMenuInfo {
	private String id;
	private String name;//名称
	private ArrayList<NewsMenuInfo> children;//子菜单

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<NewsMenuInfo> getChildren() {
		return children;
	}
}
