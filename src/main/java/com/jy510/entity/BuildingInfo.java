/*
 * Mutable marker for one building, holding an id, a name, the two string fields x and y, and a
 * selected flag.
 */
package com.jy510.entity;

/**
 * 楼栋标记
 */
public class BuildingInfo {
	private String id;//楼id
	private String bno;//楼名
	private String x;
	private String y;
	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean selected;//是否选中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBno() {
		return bno;
	}

	public void setBno(String bno) {
		this.bno = bno;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
