/*
 * Carries one record of eighteen String values, each with a plain getter and setter, and no
 * parsing, checking or derived fields. Values such as starttime, inputtime and num stay exactly as
 * given, so sorting them as Strings uses text order, where "10" comes before "9". equals and
 * hashCode are not overridden, so instances compare by identity.
 */
package com.jy510.entity;

public class RouteDetailInfo {
	private String inputtime;
	private String xljs;
	private String content;
	/**
	 * id is a String like the rest, so ids compare as text: "007" and "7" are different values.
	 */
	private String id;
	private String num;
	private String jhdd;
	private String title;
	private String thumb;
	private String lxr;
	private String photo;
	private String tuanlpid;
	/**
	 * luxian and content can hold text of any length; nothing here trims or limits it.
	 */
	private String luxian;
	/**
	 * creater and createrid are set separately, and nothing here keeps them matching each other.
	 */
	private String creater;
	private String createrid;
	private String phone;
	private String starttime;
	private String biaoqian;
	private String youhui;
	/**
	 * The accessors are not in declaration order; each is tied to its field only by name.
	 */
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getBiaoqian() {
		return biaoqian;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public String getYouhui() {
		return youhui;
	}
	public void setYouhui(String youhui) {
		this.youhui = youhui;
	}
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	public String getXljs() {
		return xljs;
	}
	public void setXljs(String xljs) {
		this.xljs = xljs;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getJhdd() {
		return jhdd;
	}
	public void setJhdd(String jhdd) {
		this.jhdd = jhdd;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getTuanlpid() {
		return tuanlpid;
	}
	public void setTuanlpid(String tuanlpid) {
		this.tuanlpid = tuanlpid;
	}
	public String getLuxian() {
		return luxian;
	}
	public void setLuxian(String luxian) {
		this.luxian = luxian;
	}
	public String getCreaterid() {
		return createrid;
	}
	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}
	
	
}
