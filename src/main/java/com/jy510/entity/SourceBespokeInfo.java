/*
 * Holds one record of String values whose identity, for equals and hash-based collections, rests
 * on aid alone.
 */
package com.jy510.entity;

public class SourceBespokeInfo {
	private String aid;
	private String fyid;

	private String fwzl;
	private String uname;
	private String msg;
	private String tel;
	private String dtime;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getFyid() {
		return fyid;
	}

	public void setFyid(String fyid) {
		this.fyid = fyid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getFwzl() {
		return fwzl;
	}

	public void setFwzl(String fwzl) {
		this.fwzl = fwzl;
	}

	/**
	 * Uses only aid, matching equals; it throws NullPointerException while aid is null, so set aid
	 * before using the object as a HashSet element or HashMap key, and do not change it while it
	 * is stored there.
	 */
	@Override
	public int hashCode() {

		return this.aid.hashCode();
	}

	/**
	 * Two records with aid "7" but different msg are equal, so a HashSet keeps only the first;
	 * null or any other type gives false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if (o instanceof SourceBespokeInfo) {
			SourceBespokeInfo info = (SourceBespokeInfo) o;
			eq = this.aid.equals(info.aid);
		}
		return eq;
	}

}
