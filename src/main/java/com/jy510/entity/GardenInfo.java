/*
 * Serializable string bean that shares twelve field names with CommunityInfo, among them xqid,
 * xqjc, szqy and position, and adds a letter field that CommunityInfo lacks. It defines no equals
 * or hashCode, so two instances compare by reference even when their xqid values match, unlike
 * CommunityInfo. Getters and setters only store and return values, with no checks.
 */
package com.jy510.entity;

import java.io.Serializable;

/**
 * 小区
 */
public class GardenInfo implements Serializable {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 10000l;

	private String xqid;
	private String xqjc;
	private String szqy;
	private String xq;
	private String xqz;
	private String xqwz;
	private String xqjj;
	private String xqlx;
	private String position;
	private String xqtp;
	private String xqzm;
	private String quyu;
	/**
	 * The only field here with no counterpart in CommunityInfo. Nothing in this class sets or
	 * derives it, so it stays null unless a caller supplies it.
	 */
	private String letter;
	
	public String getXqid() {
		return xqid;
	}

	public void setXqid(String xqid) {
		this.xqid = xqid;
	}

	public String getXqjc() {
		return xqjc;
	}

	public void setXqjc(String xqjc) {
		this.xqjc = xqjc;
	}

	public String getSzqy() {
		return szqy;
	}

	public void setSzqy(String szqy) {
		this.szqy = szqy;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getXqz() {
		return xqz;
	}

	public void setXqz(String xqz) {
		this.xqz = xqz;
	}

	public String getXqwz() {
		return xqwz;
	}

	public void setXqwz(String xqwz) {
		this.xqwz = xqwz;
	}

	public String getXqjj() {
		return xqjj;
	}

	public void setXqjj(String xqjj) {
		this.xqjj = xqjj;
	}

	public String getXqlx() {
		return xqlx;
	}

	public void setXqlx(String xqlx) {
		this.xqlx = xqlx;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getXqtp() {
		return xqtp;
	}

	public void setXqtp(String xqtp) {
		this.xqtp = xqtp;
	}

	public String getXqzm() {
		return xqzm;
	}

	public void setXqzm(String xqzm) {
		this.xqzm = xqzm;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
	
}
