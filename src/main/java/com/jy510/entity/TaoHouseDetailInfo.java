/*
 * Describes one housing-project listing for display (project title, pictures, price and discount
 * text, timing, location and sales details), with every value a String. Apart from getters and
 * setters it defines identity by id alone, so collections treat two instances with the same id as
 * one entry whatever their other fields hold. The newlpid field links it to a separate new-home
 * record by id only; no object reference is kept.
 */
package com.jy510.entity;

public class TaoHouseDetailInfo {
	/**
	 * Must be non-null before the object is hashed or compared, because hashCode and equals
	 * dereference it directly.
	 */
	private String id;    //房源id
	private String title; //楼盘名称
	private String newlpid; //关联的新房id
	private String thumb; //楼盘图片缩略图
	/**
	 * Price, discount and count fields are display text; a value like "9800" needs parsing before
	 * any arithmetic or numeric sort.
	 */
	private String globalprice; //通用价格
	private String globalyouhui; //通用优惠
	private String globaltaoshu; //通用套数
	private String globaltime;	//通用时间
	private String marketprice; //市场价格
	/**
	 * Click count kept as text; incrementing requires parsing and writing the result back through
	 * setHits.
	 */
	private String hits;    //点击数
	private String bidprice;// 报名佣金（居间）
	private String description; //描述
	/**
	 * begintime and endtime are unchecked Strings; nothing here verifies that the start precedes
	 * the end or that the two share a format.
	 */
	private String begintime; //开始时间
	private String endtime; //结束时间
	private String typeid; //类型id
	/**
	 * Being a String, sorting on it compares text, so "10" sorts before "2" unless callers parse
	 * it first.
	 */
	private String porder; //排序
	private String porderindex;//索引 
	private String url;  //网址
	
	private String quyu; //区域
	private String zhuquyu; //主区域
	private String dlwz; //地理位置
	private String xsgs; //宣传口号
	private String ztfy; //租贴方向
	private String scid; //商圈
	private String kfs; //开发商
	private String wyxt; //物业形态
	private String zxqk; //装修情况
	private String wggs; //网格规则
	private String slc; //始楼层
	private String position; //位置
	
	private String xsrx; //销售热线
	
	/**
	 * @return the newlpid
	 */
	public String getNewlpid() {
		return newlpid;
	}
	/**
	 * @param newlpid the newlpid to set
	 */
	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
	}
	/**
	 * 房源id
	 * @return
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * 楼盘名称
	 * @return
	 */
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * 楼盘图片缩略图
	 * @return
	 */
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	/**
	 * 通用价格
	 * @return
	 */
	public String getGlobalprice() {
		return globalprice;
	}
	public void setGlobalprice(String globalprice) {
		this.globalprice = globalprice;
	}
	/**
	 * 通用优惠
	 * @return
	 */
	public String getGlobalyouhui() {
		return globalyouhui;
	}
	public void setGlobalyouhui(String globalyouhui) {
		this.globalyouhui = globalyouhui;
	}
	/**
	 * 通用套数
	 * @return
	 */
	public String getGlobaltaoshu() {
		return globaltaoshu;
	}
	public void setGlobaltaoshu(String globaltaoshu) {
		this.globaltaoshu = globaltaoshu;
	}
	/**
	 * 通用时间
	 * @return
	 */
	public String getGlobaltime() {
		return globaltime;
	}
	public void setGlobaltime(String globaltime) {
		this.globaltime = globaltime;
	}
	/**
	 * 市场价格
	 * @return
	 */
	public String getMarketprice() {
		return marketprice;
	}
	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}
	/**
	 * 点击数
	 * @return
	 */
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	/**
	 * 报名佣金（居间）
	 * @return
	 */
	public String getBidprice() {
		return bidprice;
	}
	public void setBidprice(String bidprice) {
		this.bidprice = bidprice;
	}
	/**
	 * 描述
	 * @return
	 */
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * 开始时间
	 * @return
	 */
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	/**
	 * 结束时间
	 * @return
	 */
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * 类型id
	 * @return
	 */
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	/**
	 * 排序
	 * @return
	 */
	public String getPorder() {
		return porder;
	}
	public void setPorder(String porder) {
		this.porder = porder;
	}
	/**
	 * 索引 
	 * @return
	 */
	public String getPorderindex() {
		return porderindex;
	}
	public void setPorderindex(String porderindex) {
		this.porderindex = porderindex;
	}
	/**
	 * 网址
	 * @return
	 */
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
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
	public String getXsgs() {
		return xsgs;
	}
	public void setXsgs(String xsgs) {
		this.xsgs = xsgs;
	}
	public String getZtfy() {
		return ztfy;
	}
	public void setZtfy(String ztfy) {
		this.ztfy = ztfy;
	}
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	public String getKfs() {
		return kfs;
	}
	public void setKfs(String kfs) {
		this.kfs = kfs;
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
	public String getWggs() {
		return wggs;
	}
	public void setWggs(String wggs) {
		this.wggs = wggs;
	}
	public String getSlc() {
		return slc;
	}
	public void setSlc(String slc) {
		this.slc = slc;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	/**
	 * Delegates to the hash of id so that it agrees with equals; a null id throws
	 * NullPointerException, and changing id after the object is added to a HashSet or used as a
	 * HashMap key leaves it in the wrong bucket, so later lookups miss it.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		// True for any TaoHouseDetailInfo, subclass included, whose id matches by String equals,
		// e.g. two objects with id "15" but different titles are equal; a null argument fails
		// instanceof and gives false, while a null id on this object throws NullPointerException.
		return o instanceof TaoHouseDetailInfo && id.equals(((TaoHouseDetailInfo)o).id);
	}
	public String getXsrx() {
		return xsrx;
	}
	public void setXsrx(String xsrx) {
		this.xsrx = xsrx;
	}
	
	
}
