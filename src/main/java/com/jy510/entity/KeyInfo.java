/*
 * Groups results into seven separate lists of KeyItemInfo, one per named category, plus a totalnum
 * string. Each list is set and read whole through its own accessors, and any list left unset reads
 * as null.
 */
package com.jy510.entity;

import java.util.ArrayList;

public class KeyInfo {
	/**
	 * The fields are declared as ArrayList rather than List, so callers must pass that concrete
	 * type to the setters.
	 */
	private ArrayList<KeyItemInfo> fang;
	private ArrayList<KeyItemInfo> esf;
	private ArrayList<KeyItemInfo> rent;
	private ArrayList<KeyItemInfo> lpinfo;
	private ArrayList<KeyItemInfo> question;
	private ArrayList<KeyItemInfo> gfnews;
	private ArrayList<KeyItemInfo> fznews;
	/**
	 * Kept as text and never derived from the list sizes here, so it can disagree with them if it
	 * is set separately.
	 */
	private String totalnum;
	public ArrayList<KeyItemInfo> getFang() {
		return fang;
	}
	public void setFang(ArrayList<KeyItemInfo> fang) {
		this.fang = fang;
	}
	public ArrayList<KeyItemInfo> getEsf() {
		return esf;
	}
	public void setEsf(ArrayList<KeyItemInfo> esf) {
		this.esf = esf;
	}
	public ArrayList<KeyItemInfo> getRent() {
		return rent;
	}
	public void setRent(ArrayList<KeyItemInfo> rent) {
		this.rent = rent;
	}
	public ArrayList<KeyItemInfo> getLpinfo() {
		return lpinfo;
	}
	public void setLpinfo(ArrayList<KeyItemInfo> lpinfo) {
		this.lpinfo = lpinfo;
	}
	public ArrayList<KeyItemInfo> getQuestion() {
		return question;
	}
	public void setQuestion(ArrayList<KeyItemInfo> question) {
		this.question = question;
	}
	public ArrayList<KeyItemInfo> getGfnews() {
		return gfnews;
	}
	public void setGfnews(ArrayList<KeyItemInfo> gfnews) {
		this.gfnews = gfnews;
	}
	public ArrayList<KeyItemInfo> getFznews() {
		return fznews;
	}
	public void setFznews(ArrayList<KeyItemInfo> fznews) {
		this.fznews = fznews;
	}
	public String getTotalnum() {
		return totalnum;
	}
	public void setTotalnum(String totalnum) {
		this.totalnum = totalnum;
	}
	
	
	
}
