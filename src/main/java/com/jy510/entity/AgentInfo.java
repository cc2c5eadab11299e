/*
 * Holds account and package data for an agent as private String fields with a getter and setter
 * for each, and no logic or validation. Every value is stored as a String, including counts such
 * as maxrec and usedrec and the two time fields. Callers must parse these values themselves and
 * must allow for null when a field was never set.
 */
package com.jy510.entity;

public class AgentInfo {
	
	private String userid;
	private String zjgsid;
	private String tcid;//套餐id
	private String housephone;//公司电话
	/**
	 * maxrec and usedrec have to be parsed as numbers before they are compared, because comparing
	 * them as strings would put "10" before "9".
	 */
	private String maxrec;  ///限制房源条数
	private String usedrec;  ///已录入房源条数
	private String sfgj;
	private String ktjcs;
	private String ytjcs;
	private String ygxcs;
	private String freegxcs;
	private String yfreegxcs;
	private String yfphoto;
	private String yfvideo;
	private String sfkftp;
	private String sfkfal;
	private String sfkfpg;
	private String pgnum;
	private String alnum;
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getZjgsid() {
		return zjgsid;
	}
	public void setZjgsid(String zjgsid) {
		this.zjgsid = zjgsid;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public String getHousephone() {
		return housephone;
	}
	public void setHousephone(String housephone) {
		this.housephone = housephone;
	}
	public String getMaxrec() {
		return maxrec;
	}
	public void setMaxrec(String maxrec) {
		this.maxrec = maxrec;
	}
	public String getUsedrec() {
		return usedrec;
	}
	public void setUsedrec(String usedrec) {
		this.usedrec = usedrec;
	}
	public String getSfgj() {
		return sfgj;
	}
	public void setSfgj(String sfgj) {
		this.sfgj = sfgj;
	}
	public String getKtjcs() {
		return ktjcs;
	}
	public void setKtjcs(String ktjcs) {
		this.ktjcs = ktjcs;
	}
	public String getYtjcs() {
		return ytjcs;
	}
	public void setYtjcs(String ytjcs) {
		this.ytjcs = ytjcs;
	}
	public String getYgxcs() {
		return ygxcs;
	}
	public void setYgxcs(String ygxcs) {
		this.ygxcs = ygxcs;
	}
	public String getFreegxcs() {
		return freegxcs;
	}
	public void setFreegxcs(String freegxcs) {
		this.freegxcs = freegxcs;
	}
	public String getYfreegxcs() {
		return yfreegxcs;
	}
	public void setYfreegxcs(String yfreegxcs) {
		this.yfreegxcs = yfreegxcs;
	}
	public String getYfphoto() {
		return yfphoto;
	}
	public void setYfphoto(String yfphoto) {
		this.yfphoto = yfphoto;
	}
	public String getYfvideo() {
		return yfvideo;
	}
	public void setYfvideo(String yfvideo) {
		this.yfvideo = yfvideo;
	}
	public String getSfkftp() {
		return sfkftp;
	}
	public void setSfkftp(String sfkftp) {
		this.sfkftp = sfkftp;
	}
	public String getSfkfal() {
		return sfkfal;
	}
	public void setSfkfal(String sfkfal) {
		this.sfkfal = sfkfal;
	}
	public String getSfkfpg() {
		return sfkfpg;
	}
	public void setSfkfpg(String sfkfpg) {
		this.sfkfpg = sfkfpg;
	}
	public String getPgnum() {
		return pgnum;
	}
	public void setPgnum(String pgnum) {
		this.pgnum = pgnum;
	}
	public String getAlnum() {
		return alnum;
	}
	public void setAlnum(String alnum) {
		this.alnum = alnum;
	}
	
	/**
	 * These times are kept as raw strings in whatever format the caller sets, and nothing here
	 * parses or checks them.
	 */
	private String add_time;   //套餐到账时间
	private String yxq_time;   //套餐有效时间
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getYxq_time() {
		return yxq_time;
	}
	public void setYxq_time(String yxq_time) {
		this.yxq_time = yxq_time;
	}
	
}
