/*
 * Carries the full detail record of one new-house project: flat text fields for description,
 * sales, land and contact data, plus nested lists of stage, layout-image, question and
 * nearby-project entries and one NewHouseSpicsInfo image bundle. Each field is set and read
 * through its own accessor with no checks, conversions or defaults, so anything not set stays
 * null. Coded values such as sales status and main use are kept as their raw strings.
 */
package com.jy510.entity;

import java.util.List;

public class NewHouseDetailInfo {
	/**
	 * id is separate from scid; nothing in this class links or compares the two.
	 */
	private String id;//楼盘id
	private String lpmc;//楼盘名称
	private String lplx;//楼盘类型
	private String quyu;//区域
	private String zhuquyu;//主区域
	private String dlwz; //地理位置
	private String jtzk;//交通状况
	/**
	 * Areas, ratios and counts are text, so no arithmetic or unit handling happens here; a value
	 * such as "12.5" is returned exactly as stored.
	 */
	private String zdmj;//总地面积
	private String jzmj;//建筑面积
	private String ldl;//绿地率
	private String rjl;//容积率
	private String zts;//总套数
	private String wyxt;//物业形态
	private String zxqk;//装修情况
	/**
	 * xq and xqz are independent fields, and setting one does not update the other, so a caller
	 * that changes xq must keep the 0/1 flag in xqz in step itself.
	 */
	private String xq;//小区
	private String xqz;//小区(0-无小区,1-有小区)
	private String kfs;//开发商
	private String xsgs;//销售公司
	private String wggs;//物业公司
	private String lpdt;//楼盘动态
	private String wgf;//物管费
	private String slc;//售楼处
	/**
	 * A status of "2" is stored and returned as that string; mapping the code to a label is left
	 * to whoever reads the record.
	 */
	private String xszt;//销售状态(0-待售，1-热卖，2-尾声 ，3-售罄  )
	private String ztfy;//总体风格
	private String yxsz;//影响升值
	private String xsrx;//销售热线
	private String lpjs;//楼盘简述
	/**
	 * All seven categories share one string, and this class does not split it, so the separator is
	 * whatever the producer of the value used.
	 */
	private String zbpt;//周边配套(吃)，(喝)，(娱乐)，(教育)，(购物)，(交通)，(其他)
	private String newzdj;//最低单价
	/**
	 * As with xszt, the code is not checked against the listed range, so a value such as "7" is
	 * kept as given.
	 */
	private String newyt;//主要用途,1-住宅 2-别墅 3-商业 4-写字楼 5-商铺 6-公寓
	private String pic;//楼盘图片
	/**
	 * The list setters keep the caller's reference and the getters return it, so edits to a
	 * returned list change this record.
	 */
	private List<NewHouseStagesInfo> fqInfo;//分期信息
	private List<ImageUrlInfo> hxInfo;//楼盘户型
	/**
	 * Held as a String even though it is a position, so any index arithmetic needs the caller to
	 * parse it first.
	 */
	private String position;//此楼盘在列表中的位置
	private String scid;
	/**
	 * The four land fields have no shared logic; each is independent text.
	 */
	private String landuse;
	private String landprice;
	private String landvietime;
	private String landremark;
	private List<QuestionInfo> qaInfo;
	private String url;
	/**
	 * zbInfo reuses NewHouseInfo items, while xgInfo is a single NewHouseSpicsInfo rather than a
	 * list.
	 */
	private List<NewHouseInfo> zbInfo;
	private NewHouseSpicsInfo xgInfo;
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}
	public String getLplx() {
		return lplx;
	}
	public void setLplx(String lplx) {
		this.lplx = lplx;
	}
	public String getQuyu() {
		return quyu;
	}
	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}
	public String getZhuquyu() {
		return zhuquyu;
	}
	public void setZhuquyu(String zhuquyu) {
		this.zhuquyu = zhuquyu;
	}
	public String getDlwz() {
		return dlwz;
	}
	public void setDlwz(String dlwz) {
		this.dlwz = dlwz;
	}
	public String getJtzk() {
		return jtzk;
	}
	public void setJtzk(String jtzk) {
		this.jtzk = jtzk;
	}
	public String getZdmj() {
		return zdmj;
	}
	public void setZdmj(String zdmj) {
		this.zdmj = zdmj;
	}
	public String getJzmj() {
		return jzmj;
	}
	public void setJzmj(String jzmj) {
		this.jzmj = jzmj;
	}
	public String getLdl() {
		return ldl;
	}
	public void setLdl(String ldl) {
		this.ldl = ldl;
	}
	public String getRjl() {
		return rjl;
	}
	public void setRjl(String rjl) {
		this.rjl = rjl;
	}
	public String getZts() {
		return zts;
	}
	public void setZts(String zts) {
		this.zts = zts;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getZxqk() {
		return zxqk;
	}
	public void setZxqk(String zxqk) {
		this.zxqk = zxqk;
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
	public String getKfs() {
		return kfs;
	}
	public void setKfs(String kfs) {
		this.kfs = kfs;
	}
	public String getXsgs() {
		return xsgs;
	}
	public void setXsgs(String xsgs) {
		this.xsgs = xsgs;
	}
	public String getWggs() {
		return wggs;
	}
	public void setWggs(String wggs) {
		this.wggs = wggs;
	}
	public String getLpdt() {
		return lpdt;
	}
	public void setLpdt(String lpdt) {
		this.lpdt = lpdt;
	}
	public String getWgf() {
		return wgf;
	}
	public void setWgf(String wgf) {
		this.wgf = wgf;
	}
	public String getSlc() {
		return slc;
	}
	public void setSlc(String slc) {
		this.slc = slc;
	}
	public String getXszt() {
		return xszt;
	}
	public void setXszt(String xszt) {
		this.xszt = xszt;
	}
	public String getZtfy() {
		return ztfy;
	}
	public void setZtfy(String ztfy) {
		this.ztfy = ztfy;
	}
	public String getYxsz() {
		return yxsz;
	}
	public void setYxsz(String yxsz) {
		this.yxsz = yxsz;
	}
	public String getXsrx() {
		return xsrx;
	}
	public void setXsrx(String xsrx) {
		this.xsrx = xsrx;
	}
	public String getLpjs() {
		return lpjs;
	}
	public void setLpjs(String lpjs) {
		this.lpjs = lpjs;
	}
	public String getZbpt() {
		return zbpt;
	}
	public void setZbpt(String zbpt) {
		this.zbpt = zbpt;
	}
	public String getNewzdj() {
		return newzdj;
	}
	public void setNewzdj(String newzdj) {
		this.newzdj = newzdj;
	}
	public String getNewyt() {
		return newyt;
	}
	public void setNewyt(String newyt) {
		this.newyt = newyt;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public List<NewHouseStagesInfo> getFqInfo() {
		return fqInfo;
	}
	public void setFqInfo(List<NewHouseStagesInfo> fqInfo) {
		this.fqInfo = fqInfo;
	}
	public List<ImageUrlInfo> getHxInfo() {
		return hxInfo;
	}
	public void setHxInfo(List<ImageUrlInfo> hxInfo) {
		this.hxInfo = hxInfo;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	public String getLanduse() {
		return landuse;
	}
	public void setLanduse(String landuse) {
		this.landuse = landuse;
	}
	public String getLandprice() {
		return landprice;
	}
	public void setLandprice(String landprice) {
		this.landprice = landprice;
	}
	public String getLandvietime() {
		return landvietime;
	}
	public void setLandvietime(String landvietime) {
		this.landvietime = landvietime;
	}
	public String getLandremark() {
		return landremark;
	}
	public void setLandremark(String landremark) {
		this.landremark = landremark;
	}
	public List<QuestionInfo> getQaInfo() {
		return qaInfo;
	}
	public void setQaInfo(List<QuestionInfo> qaInfo) {
		this.qaInfo = qaInfo;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public List<NewHouseInfo> getZbInfo() {
		return zbInfo;
	}
	public void setZbInfo(List<NewHouseInfo> zbInfo) {
		this.zbInfo = zbInfo;
	}
	public NewHouseSpicsInfo getXgInfo() {
		return xgInfo;
	}
	public void setXgInfo(NewHouseSpicsInfo xgInfo) {
		this.xgInfo = xgInfo;
	}


	
	
}
