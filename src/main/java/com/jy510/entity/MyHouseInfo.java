/*
 * Holds one of the user's house listings as text fields and bases its identity on fyid alone.
 * equals and hashCode both read only that field, so hash-based collections treat two records with
 * the same fyid as one, even when their prices or dates differ.
 */
package com.jy510.entity;

public class MyHouseInfo {

	private String fyid;//房源id
	/**
	 * Type codes stay as strings, so comparisons elsewhere must match the exact text, such as "3".
	 */
	private String fylx;//房源类型,1-出售，2-求购，3-出租，4=求租,5=推荐
	private String fwzl;
	private String mj;//面积
	private String jg;//价格
	private String gqqx;//过期日期
	private String fbrq;
	private String yxqx;//有效期限
	private String sfsh;
	private String tp;
	private String gxrq;//更新日期
	private String sftj;//是否推荐0-不推荐1-推荐
	private String ischange;//是否改价
	public String getFyid() {
		return fyid;
	}
	public void setFyid(String fyid) {
		this.fyid = fyid;
	}
	public String getFylx() {
		return fylx;
	}
	public void setFylx(String fylx) {
		this.fylx = fylx;
	}
	public String getFwzl() {
		return fwzl;
	}
	public void setFwzl(String fwzl) {
		this.fwzl = fwzl;
	}
	public String getMj() {
		return mj;
	}
	public void setMj(String mj) {
		this.mj = mj;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getGqqx() {
		return gqqx;
	}
	public void setGqqx(String gqqx) {
		this.gqqx = gqqx;
	}
	public String getFbrq() {
		return fbrq;
	}
	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}
	public String getYxqx() {
		return yxqx;
	}
	public void setYxqx(String yxqx) {
		this.yxqx = yxqx;
	}
	public String getSfsh() {
		return sfsh;
	}
	public void setSfsh(String sfsh) {
		this.sfsh = sfsh;
	}
	public String getTp() {
		return tp;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public String getGxrq() {
		return gxrq;
	}
	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}
	public String getSftj() {
		return sftj;
	}
	public void setSftj(String sftj) {
		this.sftj = sftj;
	}
	@Override
	public int hashCode() {
		// fyid must be set before the object is hashed, because this calls hashCode on it
		// directly.
		return fyid.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		// A null argument or one that is not a MyHouseInfo leaves b false. For example, two
		// records with fyid "12" and jg values "80" and "95" compare equal.
		boolean b=false;
		if(o instanceof MyHouseInfo){
			MyHouseInfo info=(MyHouseInfo) o;	
			b=this.fyid.equals(info.fyid);
		}
		return b;
	}
	public String getIschange() {
		return ischange;
	}
	public void setIschange(String ischange) {
		this.ischange = ischange;
	}
	

}
