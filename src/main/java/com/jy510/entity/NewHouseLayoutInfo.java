/*
 * Describes one layout image for a project as ten strings: the image path and title, layout
 * attributes, stage and project names, and a sales-status code. It has no behaviour beyond plain
 * accessors, so codes such as hxfl and xszt are neither checked nor translated.
 */
package com.jy510.entity;

public class NewHouseLayoutInfo {
	
	private String path;//图片地址
	private String title;
	private String hx;//楼盘户型
	/**
	 * A value other than "0" or "1" is stored as given; how to treat it is decided only by the
	 * code that reads it.
	 */
	private String hxfl;//户型分类(0-合肥市内楼盘，1-周边楼盘)
	private String dymj; //地域面积
	private String hxxz; //户型性质
	private String wyxt;//物业形态
	private String fqmc;//分期名称
	private String lpmc;//楼盘名称
	private String xszt;//销售状态(0-待售，1-热卖，2-尾声 ，3-售罄 )
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHx() {
		return hx;
	}
	public void setHx(String hx) {
		this.hx = hx;
	}
	public String getHxfl() {
		return hxfl;
	}
	public void setHxfl(String hxfl) {
		this.hxfl = hxfl;
	}
	public String getDymj() {
		return dymj;
	}
	public void setDymj(String dymj) {
		this.dymj = dymj;
	}
	public String getHxxz() {
		return hxxz;
	}
	public void setHxxz(String hxxz) {
		this.hxxz = hxxz;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getFqmc() {
		return fqmc;
	}
	public void setFqmc(String fqmc) {
		this.fqmc = fqmc;
	}
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}
	public String getXszt() {
		return xszt;
	}
	public void setXszt(String xszt) {
		this.xszt = xszt;
	}

}
