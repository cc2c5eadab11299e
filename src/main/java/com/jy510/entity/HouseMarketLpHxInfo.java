/*
 * Holds one floor-plan entry of a project (plan id, image, area, property form, room count and the
 * owning project's id, name and type) as a plain mutable bean of String fields. Each accessor
 * reads or writes only its own field, there is no equals or hashCode override, and any field not
 * set stays null.
 */
package com.jy510.entity;

/***
 * 
 * 楼盘户型
 *
 */
public class HouseMarketLpHxInfo {
	
	private String hxid; //户型id
	private String hxthumb; //户型图
	private String dymj;
	private String wyxt;//物业形态
	/**
	 * Room count as text; parse it before any arithmetic or numeric comparison.
	 */
	private String num; //间
	public String getNewlpid() {
		return newlpid;
	}
	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
	}
	private String newlpid; //楼盘id
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}

	private String lpmc; //楼盘名称
	public String getLplx() {
		return lplx;
	}
	public void setLplx(String lplx) {
		this.lplx = lplx;
	}

	private String lplx;
	
	public String getHxid() {
		return hxid;
	}
	public void setHxid(String hxid) {
		this.hxid = hxid;
	}
 
	public String getHxtd() {
		return hxtd;
	}
	public void setHxtd(String hxtd) {
		this.hxtd = hxtd;
	}
	private String hxtd;
	public String getHxthumb() {
		return hxthumb;
	}
	public void setHxthumb(String hxthumb) {
		this.hxthumb = hxthumb;
	}
	public String getDymj() {
		return dymj;
	}
	public void setDymj(String dymj) {
		this.dymj = dymj;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
}
