/*
 * Pairs one ParentInfo with a list of DChildlistInfo entries; both are stored and returned by
 * reference and stay null until set.
 */
package com.jy510.entity;

import java.util.List;

public class DataInfo {
	private ParentInfo parent;
	private List<DChildlistInfo> childlist;

	public ParentInfo getParent() {
		return parent;
	}

	public void setParent(ParentInfo parent) {
		this.parent = parent;
	}

	public List<DChildlistInfo> getChildlist() {
		return childlist;
	}

	public void setChildlist(List<DChildlistInfo> childlist) {
		this.childlist = childlist;
	}
}
