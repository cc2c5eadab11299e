/*
 * Holds one keyword record as seven string fields, each set and read through its own accessor with
 * no validation or conversion.
 */
package com.jy510.entity;

public class KeywordsInfo {
	private String kid;
	private String spwords;
	private String fromid;
	private String typeid;
	/**
	 * Stored as a String rather than a boolean, so callers compare its text themselves; an unset
	 * field reads as null.
	 */
	private String ifbutton;
	private String sourceid;
	private String keyword;
	public String getKid() {
		return kid;
	}
	public void setKid(String kid) {
		this.kid = kid;
	}
	public String getSpwords() {
		return spwords;
	}
	public void setSpwords(String spwords) {
		this.spwords = spwords;
	}
	public String getFromid() {
		return fromid;
	}
	public void setFromid(String fromid) {
		this.fromid = fromid;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getIfbutton() {
		return ifbutton;
	}
	public void setIfbutton(String ifbutton) {
		this.ifbutton = ifbutton;
	}
	public String getSourceid() {
		return sourceid;
	}
	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	
}
