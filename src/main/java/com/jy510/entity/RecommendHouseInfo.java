/*
 * Mutable record for a recommended house, with a getter and a setter for each of its fourteen
 * fields. The setters store values as given, with no trimming or checks, so an empty string and
 * null stay distinct.
 */
package com.jy510.entity;

/**
 * Plain data holder. Every field, including price, is a String stored as received. Numeric use
 * needs parsing first, and unset fields stay null.
 */
public class RecommendHouseInfo {
	/**
	 * Id and newlpid are separate strings; setting one never changes the other.
	 */
	private String id;
	/**
	 * Stored verbatim. A value such as "8500" must go through Integer.parseInt or
	 * Double.parseDouble before arithmetic, and a null or blank price throws there.
	 */
	private String price;
	private String lpmc;
	private String newlpid;
	private String biaoqian;
	private String youhui;
	private String creater;
	private String createrid;
	private String inputtime;
	/**
	 * A single String; any split into coordinates is up to the caller.
	 */
	private String position;
	private String quyu;
	private String tjly;
	/**
	 * Stored as given; this class does not split or check image values.
	 */
	private String pic;
	private String tjhuxing;

	public String getTjhuxing() {
		return tjhuxing;
	}

	public void setTjhuxing(String tjhuxing) {
		this.tjhuxing = tjhuxing;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}

	public String getTjly() {
		return tjly;
	}

	public void setTjly(String tjly) {
		this.tjly = tjly;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Accepts any string, including null, without validation.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public String getLpmc() {
		return lpmc;
	}

	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}

	public String getNewlpid() {
		return newlpid;
	}

	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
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

	public String getCreaterid() {
		return createrid;
	}

	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
