/*
 * Top-level holder for a list of HouseMarketDetailChildlistInfo groups, a list of
 * HouseMarketDetaillistInfo entries and a single law string. It only stores and returns these
 * references and does no merging or cross-checking between the two lists.
 */
package com.jy510.entity;

import java.util.List;

public class HouseMarketDetailInfo {
	private List<HouseMarketDetailChildlistInfo> childlist;
	private List<HouseMarketDetaillistInfo> list;
	private String law;

	public List<HouseMarketDetailChildlistInfo> getChildlist() {
		return childlist;
	}

	public void setChildlist(List<HouseMarketDetailChildlistInfo> childlist) {
		this.childlist = childlist;
	}

	public List<HouseMarketDetaillistInfo> getList() {
		return list;
	}

	public void setList(List<HouseMarketDetaillistInfo> list) {
		this.list = list;
	}

	public String getLaw() {
		return law;
	}

	public void setLaw(String law) {
		this.law = law;
	}
}
