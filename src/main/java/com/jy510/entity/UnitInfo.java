/*
 * Describes one unit within a building of a new-home project: it links to the building through
 * subject and to the project through newlpid, and carries floor, household, sales-status and
 * creator details. Every value is a String with no validation, and equals is not overridden, so
 * two instances with the same id remain distinct objects in any collection.
 */
package com.jy510.entity;

public class UnitInfo {
	private String subject;//楼栋id
	private String newlpid;//新房Id
	private String id; //单元id
	/**
	 * A count kept as text; parse it before arithmetic, e.g. "3" becomes 3, and expect
	 * NumberFormatException for an empty value.
	 */
	private String sandid;//下属单元数量
	/**
	 * Floor is text, so as Strings "12" sorts before "9".
	 */
	private String floor;//楼层
	private String hushu;//户数
	private String tihu;//梯户
	private String position;//位置
	private String creater;//创建人
	private String createtime;//创建时间
	/**
	 * Only "1" is given a meaning; any other text, including null when unset, has none defined
	 * here.
	 */
	private String rukou1; //入口 1存在
	private String xszt; //销售状态
	private String createrid;//创建人id
	
	
	/**
	 * @return the rukou1
	 */
	public String getRukou1() {
		return rukou1;
	}
	/**
	 * @param rukou1 the rukou1 to set
	 */
	public void setRukou1(String rukou1) {
		this.rukou1 = rukou1;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTihu() {
		return tihu;
	}
	public void setTihu(String tihu) {
		this.tihu = tihu;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}	
	public String getNewlpid() {
		return newlpid;
	}
	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
	}	
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getSandid() {
		return sandid;
	}
	public void setSandid(String sandid) {
		this.sandid = sandid;
	}
	public String getHushu() {
		return hushu;
	}
	public void setHushu(String hushu) {
		this.hushu = hushu;
	}
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public String getXszt() {
		return xszt;
	}
	public void setXszt(String xszt) {
		this.xszt = xszt;
	}
	public String getCreaterid() {
		return createrid;
	}
	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}

}
