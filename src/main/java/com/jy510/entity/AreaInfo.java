/*
 * Area option for a filter. Key and name are read-only, and selected is the one field that can
 * change, toggled to mark the chosen area.
 */
package com.jy510.entity;

/**
 * 区域
 */
public class AreaInfo {
	private String key;//区域键（服务器给的就是区域名称）
	private String area;//区域名称
	private boolean selected;//是否选中

	public String getKey() {
		return key;
	}

	public String getArea() {
		return area;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
