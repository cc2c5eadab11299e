/*
 * Holds sixteen filter-option lists, each an ArrayList of MoreItemInfo under its own field, so a
 * screen can fetch one category at a time through the matching getter. Nothing here fills, orders
 * or links the lists. Each list stays null until its setter is called, and the setter keeps the
 * caller's reference.
 */
package com.jy510.entity;

import java.util.ArrayList;

public class MoreDataInfo {
	
	/**
	 * Field order and accessor order differ and neither carries meaning; adding a category takes a
	 * new field plus its own getter and setter here.
	 */
	private ArrayList<MoreItemInfo> chaoxiang;
	private ArrayList<MoreItemInfo> fyxt;
	private ArrayList<MoreItemInfo> huayuan;
	private ArrayList<MoreItemInfo> weizhi;
	/**
	 * This is another option list like the rest; no ordering is applied to any list in this class.
	 */
	private ArrayList<MoreItemInfo> sort;
	private ArrayList<MoreItemInfo> room;
	private ArrayList<MoreItemInfo> source;
	private ArrayList<MoreItemInfo> zxzk;
	private ArrayList<MoreItemInfo> match;
	private ArrayList<MoreItemInfo> floor;
	private ArrayList<MoreItemInfo> jiegou;
	/**
	 * schoolm and schoolp are separate lists with separate accessors; nothing here merges or
	 * compares them.
	 */
	private ArrayList<MoreItemInfo> schoolm;
	private ArrayList<MoreItemInfo> schoolp;
	private ArrayList<MoreItemInfo> form;
	private ArrayList<MoreItemInfo> use;
	private ArrayList<MoreItemInfo> lift;
	/**
	 * Getters return the stored list itself, so a caller that edits it changes what later callers
	 * see.
	 */
	public ArrayList<MoreItemInfo> getLift() {
		return lift;
	}
	public void setLift(ArrayList<MoreItemInfo> lift) {
		this.lift = lift;
	}
	public ArrayList<MoreItemInfo> getUse() {
		return use;
	}
	public void setUse(ArrayList<MoreItemInfo> use) {
		this.use = use;
	}
	public ArrayList<MoreItemInfo> getForm() {
		return form;
	}
	public void setForm(ArrayList<MoreItemInfo> form) {
		this.form = form;
	}
	public ArrayList<MoreItemInfo> getSchoolp() {
		return schoolp;
	}
	public void setSchoolp(ArrayList<MoreItemInfo> schoolp) {
		this.schoolp = schoolp;
	}
	public ArrayList<MoreItemInfo> getSchoolm() {
		return schoolm;
	}
	public void setSchoolm(ArrayList<MoreItemInfo> schoolm) {
		this.schoolm = schoolm;
	}
	public ArrayList<MoreItemInfo> getFloor() {
		return floor;
	}
	public void setFloor(ArrayList<MoreItemInfo> floor) {
		this.floor = floor;
	}
	public ArrayList<MoreItemInfo> getZxzk() {
		return zxzk;
	}
	public void setZxzk(ArrayList<MoreItemInfo> zxzk) {
		this.zxzk = zxzk;
	}
	public ArrayList<MoreItemInfo> getSource() {
		return source;
	}
	public void setSource(ArrayList<MoreItemInfo> source) {
		this.source = source;
	}
	public ArrayList<MoreItemInfo> getRoom() {
		return room;
	}
	public void setRoom(ArrayList<MoreItemInfo> room) {
		this.room = room;
	}
	public ArrayList<MoreItemInfo> getMatch() {
		return match;
	}
	public void setMatch(ArrayList<MoreItemInfo> match) {
		this.match = match;
	}
	public ArrayList<MoreItemInfo> getSort() {
		return sort;
	}
	public void setSort(ArrayList<MoreItemInfo> sort) {
		this.sort = sort;
	}
	public ArrayList<MoreItemInfo> getFyxt() {
		return fyxt;
	}
	public void setFyxt(ArrayList<MoreItemInfo> fyxt) {
		this.fyxt = fyxt;
	}
	public ArrayList<MoreItemInfo> getHuayuan() {
		return huayuan;
	}
	public void setHuayuan(ArrayList<MoreItemInfo> huayuan) {
		this.huayuan = huayuan;
	}
	public ArrayList<MoreItemInfo> getChaoxiang() {
		return chaoxiang;
	}
	public void setChaoxiang(ArrayList<MoreItemInfo> chaoxiang) {
		this.chaoxiang = chaoxiang;
	}
	public ArrayList<MoreItemInfo> getWeizhi() {
		return weizhi;
	}
	public void setWeizhi(ArrayList<MoreItemInfo> weizhi) {
		this.weizhi = weizhi;
	}
	public ArrayList<MoreItemInfo> getJiegou() {
		return jiegou;
	}
	public void setJiegou(ArrayList<MoreItemInfo> jiegou) {
		this.jiegou = jiegou;
	}

	
	
}
