/*
 * Member record for login, registration and profile data, adding personal fields to those
 * inherited from AgentInfo. Every value is a String, including type, group and points, so type
 * checks need string comparison and numbers need parsing. Setters exist only for the fields the
 * client fills in itself, such as username, nickname, password, mobile, type, group and
 * registration details; the rest are read-only.
 */
package com.jy510.entity;

/**
 * 会员信息(登录、注册及个人资料)
 * 中介会员的附属表字段(套餐、房源条数等)继承自AgentInfo
 */
public class MemberInfo extends AgentInfo {
	private String username;//用户名(手机号)
	private String nickname;//昵称
	private String truename;//真实姓名
	/**
	 * Write-only: there is no getter, so the value can be set but not read back through this
	 * class.
	 */
	private String password;//密码
	private String mobile;//手机
	private String qq;//QQ
	private String userlogo;//头像路径
	/**
	 * Compared as text, so an agent type arrives as the string "2", not an int.
	 */
	private String typeid;//会员类型(1-注册会员,2-中介,3-经纪人)
	private String groupid;//会员组id
	private String group_name;//会员组名称
	private String regdate;//注册时间
	private String regip;//注册ip
	private String lastdate;//最后登录时间
	private String priveip;//上次登录ip
	/**
	 * Points are a String; parse before doing arithmetic.
	 */
	private String point;//积分

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTruename() {
		return truename;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getQq() {
		return qq;
	}

	public String getUserlogo() {
		return userlogo;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getRegip() {
		return regip;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public String getLastdate() {
		return lastdate;
	}

	public String getPriveip() {
		return priveip;
	}

	public String getPoint() {
		return point;
	}
}
