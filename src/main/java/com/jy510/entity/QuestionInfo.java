/*
 * Question record. Getters expose the title, reply, time and hit count, while contact name, phone,
 * project name, ip and source have setters only. Those setter-only fields can be filled but not
 * read back through this class, and title can be both set and read.
 */
package com.jy510.entity;

/**
 * 问答
 */
public class QuestionInfo {
	private String id;
	private String bt;//标题
	private String dfnr;//答复内容
	private String djsj;//提问时间
	/**
	 * Click count is a String; parse before numeric use.
	 */
	private String hits;//点击数
	private String lxr;//联系人
	private String lxdh;//联系电话
	private String lpmc;//楼盘名称
	private String ip;
	private String sourceid;//来源

	public String getId() {
		return id;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getDfnr() {
		return dfnr;
	}

	public String getDjsj() {
		return djsj;
	}

	public String getHits() {
		return hits;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
}
