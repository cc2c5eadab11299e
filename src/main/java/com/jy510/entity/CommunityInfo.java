/*
 * Mutable serializable bean that holds one record as plain strings, together with five lists that
 * nest further CommunityInfo, OldHouseInfo and RentHouseInfo records. Callers fill it through
 * setters and read it through getters. Nothing is computed, validated or copied on the way, so the
 * list setters and getters share the caller's list objects. Identity rests on xqid alone: equals
 * and hashCode ignore every other field, so xqid must be set before an instance is compared or put
 * into a hash-based collection.
 */
package com.jy510.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityInfo implements Serializable{
	/**
	 * Fixed serialization version; changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1l;

	//小区id
	private String xqid;
	private String wyxqid;
	//小区位置
	private String xqwz;
	//小区简称
	private String xqjc;
	//小区正名
	private String xqzm;
	private String xqpjjg;
	private String xqjgzs;
	//所在区域
	private String szqy;
	//小区简介
	private String xqjj;
	//开发商id
	private String kfsid;
	//是否发布
	private String sffb;
	private String jcnf;
	//物业费
	private String wysf;
	//物业id
	private String wyid;
	//备注
	private String bz;
	//小区图片
	private String xqtp;
	private String gjlx;
	//小区情况
	private String xqqk;
	//是否审核
	private String sfsh;
	private String djl;
	//小区类型
	private String xqlx;
	//总户数
	private String zhs;
	private String jffl;
	//所属派出所
	private String sspcs;
	//所属社区
	private String sssq;
	private String wyxt;
	
	private String xq;
	private String quyu;
	private String zhuquyu;
	
	private String xqz;
	
	private String pic;//物业获取小区列表取第一张图片
	private String kfs;//物业获取小区列表开发商
	private String position;
	private String wy;//物业
	private String gxsj;
	
	/**
	 * Kept as a String like every other scalar here. This class never parses it, so any numeric
	 * reading, and any failure on bad text, is left to the caller.
	 */
	private String oldnum;
	private String rentnum;
	/**
	 * Nested list of the same type, so a record can carry child records that hold their own lists
	 * in turn. Serializing the outer object writes every reachable element.
	 */
	private List<CommunityInfo> xqList;
	/**
	 * Both this and qyesfList hold OldHouseInfo; which list an entry goes into is decided by the
	 * code that fills them, not here.
	 */
	private List<OldHouseInfo> xqesfList;
	private List<OldHouseInfo> qyesfList;
	private List<RentHouseInfo> xqzfList;
	private List<RentHouseInfo> qyzfList;

	/**
	 * Returns the stored reference, or null if it was never set; changing the returned list
	 * changes this object's state.
	 */
	public List<CommunityInfo> getXqList() {
		return xqList;
	}

	public void setXqList(List<CommunityInfo> xqList) {
		this.xqList = xqList;
	}

	public List<OldHouseInfo> getXqesfList() {
		return xqesfList;
	}

	public void setXqesfList(List<OldHouseInfo> xqesfList) {
		this.xqesfList = xqesfList;
	}

	public List<OldHouseInfo> getQyesfList() {
		return qyesfList;
	}

	public void setQyesfList(List<OldHouseInfo> qyesfList) {
		this.qyesfList = qyesfList;
	}

	public List<RentHouseInfo> getXqzfList() {
		return xqzfList;
	}

	public void setXqzfList(List<RentHouseInfo> xqzfList) {
		this.xqzfList = xqzfList;
	}

	public List<RentHouseInfo> getQyzfList() {
		return qyzfList;
	}

	public void setQyzfList(List<RentHouseInfo> qyzfList) {
		this.qyzfList = qyzfList;
	}

	/**
	 * Static accessor for the constant above; it reads no instance state and has no effect on how
	 * serialization works.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getXqid() {
		return xqid;
	}

	public void setXqid(String xqid) {
		this.xqid = xqid;
	}

	public String getWyxqid() {
		return wyxqid;
	}

	public void setWyxqid(String wyxqid) {
		this.wyxqid = wyxqid;
	}

	public String getXqwz() {
		return xqwz;
	}

	public void setXqwz(String xqwz) {
		this.xqwz = xqwz;
	}

	public String getXqjc() {
		return xqjc;
	}

	public void setXqjc(String xqjc) {
		this.xqjc = xqjc;
	}

	public String getXqzm() {
		return xqzm;
	}

	public void setXqzm(String xqzm) {
		this.xqzm = xqzm;
	}

	public String getXqpjjg() {
		return xqpjjg;
	}

	public void setXqpjjg(String xqpjjg) {
		this.xqpjjg = xqpjjg;
	}

	public String getXqjgzs() {
		return xqjgzs;
	}

	public void setXqjgzs(String xqjgzs) {
		this.xqjgzs = xqjgzs;
	}

	public String getSzqy() {
		return szqy;
	}

	public void setSzqy(String szqy) {
		this.szqy = szqy;
	}

	public String getXqjj() {
		return xqjj;
	}

	public void setXqjj(String xqjj) {
		this.xqjj = xqjj;
	}

	public String getKfsid() {
		return kfsid;
	}

	public void setKfsid(String kfsid) {
		this.kfsid = kfsid;
	}

	public String getSffb() {
		return sffb;
	}

	public void setSffb(String sffb) {
		this.sffb = sffb;
	}

	public String getJcnf() {
		return jcnf;
	}

	public void setJcnf(String jcnf) {
		this.jcnf = jcnf;
	}

	public String getWysf() {
		return wysf;
	}

	public void setWysf(String wysf) {
		this.wysf = wysf;
	}

	public String getWyid() {
		return wyid;
	}

	public void setWyid(String wyid) {
		this.wyid = wyid;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getXqtp() {
		return xqtp;
	}

	public void setXqtp(String xqtp) {
		this.xqtp = xqtp;
	}

	public String getGjlx() {
		return gjlx;
	}

	public void setGjlx(String gjlx) {
		this.gjlx = gjlx;
	}

	public String getXqqk() {
		return xqqk;
	}

	public void setXqqk(String xqqk) {
		this.xqqk = xqqk;
	}

	public String getSfsh() {
		return sfsh;
	}

	public void setSfsh(String sfsh) {
		this.sfsh = sfsh;
	}

	public String getDjl() {
		return djl;
	}

	public void setDjl(String djl) {
		this.djl = djl;
	}

	public String getXqlx() {
		return xqlx;
	}

	public void setXqlx(String xqlx) {
		this.xqlx = xqlx;
	}

	public String getZhs() {
		return zhs;
	}

	public void setZhs(String zhs) {
		this.zhs = zhs;
	}

	public String getJffl() {
		return jffl;
	}

	public void setJffl(String jffl) {
		this.jffl = jffl;
	}

	public String getSssq() {
		return sssq;
	}

	public void setSssq(String sssq) {
		this.sssq = sssq;
	}

	public String getSspcs() {
		return sspcs;
	}

	public void setSspcs(String sspcs) {
		this.sspcs = sspcs;
	}

	public String getWyxt() {
		return wyxt;
	}

	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}

	public String getZhuquyu() {
		return zhuquyu;
	}

	public void setZhuquyu(String zhuquyu) {
		this.zhuquyu = zhuquyu;
	}

	public String getQuyu() {
		return quyu;
	}

	public void setQuyu(String quyu) {
		this.quyu = quyu;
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

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	/**
	 * Uses only xqid's hash, matching equals so that equal records hash alike. With xqid null this
	 * call throws NullPointerException, which surfaces as soon as the object is added to a HashSet
	 * or used as a HashMap key.
	 */
	@Override
	public int hashCode() {
		return xqid.hashCode();
	}

	/**
	 * A null or foreign-typed argument fails the instanceof test and returns false. Otherwise only
	 * xqid is compared: a record with xqid "101" and xqjc "A" equals one with xqid "101" and xqjc
	 * "B", so a HashSet keeps whichever was added first and drops the other. The receiver's own
	 * xqid is dereferenced, so it must not be null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CommunityInfo))
			return false;
		CommunityInfo city = (CommunityInfo) obj;
		return this.xqid.equals(city.xqid);
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getKfs() {
		return kfs;
	}

	public void setKfs(String kfs) {
		this.kfs = kfs;
	}

	public String getWy() {
		return wy;
	}

	public void setWy(String wy) {
		this.wy = wy;
	}

	public String getOldnum() {
		return oldnum;
	}

	public void setOldnum(String oldnum) {
		this.oldnum = oldnum;
	}

	public String getRentnum() {
		return rentnum;
	}

	public void setRentnum(String rentnum) {
		this.rentnum = rentnum;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
