/*
 * Holds one property listing for a market list view: text fields for identity, location, sales
 * contact and price, a nested list of HouseMarketLpHxInfo entries, and a flag for whether the row
 * is expanded. Every value is stored and returned as given, with no checks or conversions.
 */
package com.jy510.entity;

import java.util.List;

public class HouseMarketLpInfo {
	private String newlpid;//楼盘ID
	private String lpmc; //楼盘名称
	private String dlwz;//地理位置
	private String quyu;//区域
	private String zhuquyu;//主区域
	private String  xsrx;//销售热线
	private String phone;
	/**
	 * The price is kept as text, so any parsing or formatting is done by the code that reads it.
	 */
	private String num;//价格
	private String pic;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so
	 * changes made to it elsewhere show through here.
	 */
	private List<HouseMarketLpHxInfo> hxhouse;//户型list
	/**
	 * Starts false; because the accessors are named isExpandable and setExpandable, bean-style
	 * tools see a property called expandable.
	 */
	private boolean isExpandable; 

	
	public String getNewlpid() {
		return newlpid;
	}
	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
	}
	
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}
	public String getDlwz() {
		return dlwz;
	}
	public void setDlwz(String dlwz) {
		this.dlwz = dlwz;
	}
	public String getQuyu() {
		return quyu;
	}
	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getZhuquyu() {
		return zhuquyu;
	}
	public void setZhuquyu(String zhuquyu) {
		this.zhuquyu = zhuquyu;
	}
	public String getXsrx() {
		return xsrx;
	}
	public void setXsrx(String xsrx) {
		this.xsrx = xsrx;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public List<HouseMarketLpHxInfo> getHxhouse() {
		return hxhouse;
	}
	public void setHxhouse(List<HouseMarketLpHxInfo> hxhouse) {
		this.hxhouse = hxhouse;
	}
	public boolean isExpandable() {
        return isExpandable;
    }
    public void setExpandable(boolean isExpandable) {
        this.isExpandable = isExpandable;
    }
    
    
    
}
