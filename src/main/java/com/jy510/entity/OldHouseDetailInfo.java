/*
 * Carries one detail record as String values together with three lists of OldHouseInfo, filled
 * through setters and read back through getters with no parsing, validation or derived values.
 * Because every value is a String, a caller that treats a field as a number or date must parse it
 * first; compared as Strings, "120" sorts before "89.5". The class declares no constructor and
 * does not override equals or hashCode, so new instances have every field null and two instances
 * are equal only when they are the same object.
 */
package com.jy510.entity;

import java.util.List;

public class OldHouseDetailInfo {
	private String xqid;
	private String xqjj;
	private String xqbz;
	/**
	 * Each of the three list fields holds whatever List its setter received, not a copy, so the
	 * filling code and every reader share the same list; each stays null until its setter runs, so
	 * readers must check for null before iterating.
	 */
	private List<OldHouseInfo> xqList;
	private List<OldHouseInfo> jgList;
	private List<OldHouseInfo> qyList;
	private String picture;
	private String title;
	private String szqy;
	private String ssxq;
	private String fbrq;
	private String jg;
	private String mj;
	private String fwzl;
	private String fx;
	private String szlc;
	private String zxzk;
	private String fwxz;
	private String fwyt;
	private String jcnf;
	private String yxqx;
	private String fbrlx;
	private String schoolm;
	private String fwss;
	private String bz;
	private String lxr;
	private String lxdh;
	private String tp;
	private String zlc;
	private String schoolp;
	private String scid;
	private String fyid;
	/**
	 * jgtype and sfsh are the only String fields here with no counterpart in RentHouseDetailInfo;
	 * the two classes otherwise share field names, but their lists hold different element types,
	 * so copying between them needs a field-by-field mapping and the lists cannot be moved across
	 * directly.
	 */
	private String jgtype;
	private String xqwz;
	private String gsmc;
	private String gsdz;
	private String gjlx;
	private String userlogo;
	private String wyxt;
	private String bzsj;
	private String fylx;
	/**
	 * url is stored exactly as given; nothing here builds it from other fields or checks its form.
	 */
	private String url;
	private String position;
	
	
	private String sfsh;
	private String sharetitle;
	private String sendcontent;
	public String getXqid() {
		return xqid;
	}
	public void setXqid(String xqid) {
		this.xqid = xqid;
	}
	public String getXqjj() {
		return xqjj;
	}
	public void setXqjj(String xqjj) {
		this.xqjj = xqjj;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes elements changes this
	 * object's contents; it returns null if setXqList was never called.
	 */
	public List<OldHouseInfo> getXqList() {
		return xqList;
	}
	public void setXqList(List<OldHouseInfo> xqList) {
		this.xqList = xqList;
	}
	public List<OldHouseInfo> getJgList() {
		return jgList;
	}
	public void setJgList(List<OldHouseInfo> jgList) {
		this.jgList = jgList;
	}
	public List<OldHouseInfo> getQyList() {
		return qyList;
	}
	public void setQyList(List<OldHouseInfo> qyList) {
		this.qyList = qyList;
	}

	
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSzqy() {
		return szqy;
	}
	public void setSzqy(String szqy) {
		this.szqy = szqy;
	}
	public String getSsxq() {
		return ssxq;
	}
	public void setSsxq(String ssxq) {
		this.ssxq = ssxq;
	}
	public String getFbrq() {
		return fbrq;
	}
	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getMj() {
		return mj;
	}
	public void setMj(String mj) {
		this.mj = mj;
	}
	public String getFwzl() {
		return fwzl;
	}
	public void setFwzl(String fwzl) {
		this.fwzl = fwzl;
	}
	public String getFx() {
		return fx;
	}
	public void setFx(String fx) {
		this.fx = fx;
	}
	public String getSzlc() {
		return szlc;
	}
	public void setSzlc(String szlc) {
		this.szlc = szlc;
	}
	public String getZxzk() {
		return zxzk;
	}
	public void setZxzk(String zxzk) {
		this.zxzk = zxzk;
	}
	public String getFwxz() {
		return fwxz;
	}
	public void setFwxz(String fwxz) {
		this.fwxz = fwxz;
	}
	public String getFwyt() {
		return fwyt;
	}
	public void setFwyt(String fwyt) {
		this.fwyt = fwyt;
	}
	public String getJcnf() {
		return jcnf;
	}
	public void setJcnf(String jcnf) {
		this.jcnf = jcnf;
	}
	public String getYxqx() {
		return yxqx;
	}
	public void setYxqx(String yxqx) {
		this.yxqx = yxqx;
	}
	public String getFbrlx() {
		return fbrlx;
	}
	public void setFbrlx(String fbrlx) {
		this.fbrlx = fbrlx;
	}
	public String getSchoolm() {
		return schoolm;
	}
	public void setSchoolm(String schoolm) {
		this.schoolm = schoolm;
	}
	public String getFwss() {
		return fwss;
	}
	public void setFwss(String fwss) {
		this.fwss = fwss;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getTp() {
		return tp;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public String getZlc() {
		return zlc;
	}
	public void setZlc(String zlc) {
		this.zlc = zlc;
	}
	public String getSchoolp() {
		return schoolp;
	}
	public void setSchoolp(String schoolp) {
		this.schoolp = schoolp;
	}
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	public String getFyid() {
		return fyid;
	}
	public void setFyid(String fyid) {
		this.fyid = fyid;
	}
	/**
	 * The getter for jgtype sits before the xqwz accessors and its setter after them; JavaBeans
	 * tools pair a getter and setter only by their names, so their position in the class has no
	 * effect.
	 */
	public String getJgtype() {
		return jgtype;
	}
	public String getXqwz() {
		return xqwz;
	}
	public void setXqwz(String xqwz) {
		this.xqwz = xqwz;
	}
	public void setJgtype(String jgtype) {
		this.jgtype = jgtype;
	}
	public String getGsmc() {
		return gsmc;
	}
	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}
	public String getGsdz() {
		return gsdz;
	}
	public void setGsdz(String gsdz) {
		this.gsdz = gsdz;
	}
	public String getGjlx() {
		return gjlx;
	}
	public void setGjlx(String gjlx) {
		this.gjlx = gjlx;
	}
	public String getUserlogo() {
		return userlogo;
	}
	public void setUserlogo(String userlogo) {
		this.userlogo = userlogo;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getBzsj() {
		return bzsj;
	}
	public void setBzsj(String bzsj) {
		this.bzsj = bzsj;
	}
	public String getFylx() {
		return fylx;
	}
	public void setFylx(String fylx) {
		this.fylx = fylx;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * Like every getter here, returns null until the matching setter runs; no default text is
	 * supplied.
	 */
	public String getXqbz() {
		return xqbz;
	}
	public void setXqbz(String xqbz) {
		this.xqbz = xqbz;
	}
	public String getSfsh() {
		return sfsh;
	}
	public void setSfsh(String sfsh) {
		this.sfsh = sfsh;
	}
	public String getSharetitle() {
		return sharetitle;
	}
	public void setSharetitle(String sharetitle) {
		this.sharetitle = sharetitle;
	}
	public String getSendcontent() {
		return sendcontent;
	}
	public void setSendcontent(String sendcontent) {
		this.sendcontent = sendcontent;
	}
	
	
	
}
