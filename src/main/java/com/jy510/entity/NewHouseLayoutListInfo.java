/*
 * Read-only group of layouts for one phase, pairing the phase name with its layout list.
 */
package com.jy510.entity;

import java.util.List;

/**
 * 新房户型(按分期)
 */
public class NewHouseLayoutListInfo {
	private String fqmc;//分期名称
	private List<NewHouseLayoutInfo> hxList;//户型

	public String getFqmc() {
		return fqmc;
	}

	public List<NewHouseLayoutInfo> getHxList() {
		return hxList;
	}
}
