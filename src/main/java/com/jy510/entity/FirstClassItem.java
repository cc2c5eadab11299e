/*
 * Top level of a two-level filter: a name plus the second-level items listed under it.
 */
package com.jy510.entity;

import java.util.ArrayList;

/**
 * 二级筛选的一级项
 */
public class FirstClassItem {
	private String name;
	private ArrayList<SecondClassItem> secondList;//二级项

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<SecondClassItem> getSecondList() {
		return secondList;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes to that list show here.
	 */
	public void setSecondList(ArrayList<SecondClassItem> secondList) {
		this.secondList = secondList;
	}
}
