/*
 * Favorite record mixing read and write access. Id has only a getter, while userid, from and moble
 * have only setters, so those three can be set but not read back through this class. Title, url,
 * type and date can be both set and read.
 */
package com.jy510.entity;

/**
 * 收藏
 */
public class FavoriteInfo {
	private String id;//收藏id
	private String userid;//会员id
	private String from;//来源
	private String fromid;//来源id
	private String title;//标题
	private String url;//网址
	/**
	 * Kept as a String, so type checks must compare text such as "2" rather than numbers.
	 */
	private String typeid;//类型(1-新房,2-二手房,4-出租,6-房超市)
	private String adddate;//收藏时间
	private String moble;//手机

	public String getId() {
		return id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getAdddate() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	public void setMoble(String moble) {
		this.moble = moble;
	}
}
