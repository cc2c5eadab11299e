/*
 * Carries one image entry: a path and a title plus four text attributes, hx, dymj, hxxz and wyxt,
 * all stored as given with no checks.
 */
package com.jy510.entity;

public class ImageUrlInfo {
	// 图片地址
	private String path;
	// 图片描述
	private String title;
	/**
	 * NewHouseLayoutInfo declares fields with these same names, but the two classes share no type,
	 * so values are copied between them field by field.
	 */
	private String hx;
	private String dymj;
	private String hxxz;
	private String wyxt;//物业形态
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHx() {
		return hx;
	}
	public void setHx(String hx) {
		this.hx = hx;
	}
	public String getDymj() {
		return dymj;
	}
	public void setDymj(String dymj) {
		this.dymj = dymj;
	}
	public String getHxxz() {
		return hxxz;
	}
	public void setHxxz(String hxxz) {
		this.hxxz = hxxz;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	


}
