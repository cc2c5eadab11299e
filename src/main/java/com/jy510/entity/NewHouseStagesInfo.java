/*
 * Holds one record as plain String values plus a list of NewHouseLayoutInfo, filled through
 * setters and read back through getters with no parsing, checking or derived values. Every field
 * starts null through the implicit no-argument constructor, and equals and hashCode are not
 * overridden, so two instances are equal only when they are the same object.
 */
package com.jy510.entity;

import java.util.List;

public class NewHouseStagesInfo {

	private String fqmc;
	
	private String wyxt;
	
	private String zddj;
	
	/**
	 * minmj and maxmj are set independently, so nothing here keeps one below the other or checks
	 * that either is numeric.
	 */
	private String minmj;
	
	private String maxmj;
	
	private String kprq;
	
	private String jfrq;
	
	private String xszt;
	
	private String fqid;
	/**
	 * The setter stores the caller's own list, not a copy, so later changes to that list show
	 * through getHxList; the field stays null until set.
	 */
	private List<NewHouseLayoutInfo> hxList;
	

	public String getFqmc() {
		return fqmc;
	}

	public void setFqmc(String fqmc) {
		this.fqmc = fqmc;
	}

	public String getWyxt() {
		return wyxt;
	}

	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}

	public String getZddj() {
		return zddj;
	}

	public void setZddj(String zddj) {
		this.zddj = zddj;
	}

	public String getMinmj() {
		return minmj;
	}

	public void setMinmj(String minmj) {
		this.minmj = minmj;
	}

	public String getMaxmj() {
		return maxmj;
	}

	public void setMaxmj(String maxmj) {
		this.maxmj = maxmj;
	}

	public String getKprq() {
		return kprq;
	}

	public void setKprq(String kprq) {
		this.kprq = kprq;
	}

	public String getJfrq() {
		return jfrq;
	}

	public void setJfrq(String jfrq) {
		this.jfrq = jfrq;
	}

	public String getXszt() {
		return xszt;
	}

	public void setXszt(String xszt) {
		this.xszt = xszt;
	}

	public String getFqid() {
		return fqid;
	}

	public void setFqid(String fqid) {
		this.fqid = fqid;
	}

	public List<NewHouseLayoutInfo> getHxList() {
		return hxList;
	}

	public void setHxList(List<NewHouseLayoutInfo> hxList) {
		this.hxList = hxList;
	}

	
	
	
}
