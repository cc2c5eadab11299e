/*
 * Sign-up form payload. Each of its ten fields has a setter and none has a getter, so it can be
 * filled but not read back through this class.
 */
package com.jy510.entity;

/**
 * 报名信息
 */
public class SignUpInfo {
	private String name;//姓名
	private String phone;//电话
	/**
	 * Headcount is a String, so a number typed by the user is stored as entered, for example "3",
	 * with no parsing or range check.
	 */
	private String num;//人数
	private String type;//类型
	private String message;//留言
	private String ip;
	private String userid;//会员id
	private String fromid;//来源id
	private String source;//来源
	/**
	 * Stored as given; nothing here checks it against an expected value.
	 */
	private String checkcode;//验证码

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
}
