/*
 * Holds one housing-project listing with its creator, creation time, media ids and recommend, push
 * and disabled switches alongside price, timing and location text, every value a String. Identity
 * rests on id alone through equals and hashCode, so a set or map keyed on these holds at most one
 * entry per id, and id must be set before either method is used. It is unrelated by type to
 * TaoHouseDetailInfo, so an instance of each with the same id is never equal.
 */
package com.jy510.entity;

public class TaoHouseInfo {
	private String id;    //房源id
	private String title; //楼盘名称
	private String newlpid; //关联的新房id
	/**
	 * Several coupon ids travel in this one String; this class neither splits nor validates them,
	 * so the separator is whatever the writer used.
	 */
	private String coupon_id; //优惠券id串
	private String thumb; //楼盘图片缩略图
	/**
	 * Kept apart from thumb; setting one never fills the other.
	 */
	private String photo; //楼盘图片
	private String videoid; //楼盘视频ID
	private String hxid; //户型ID
	private String picid; //图片ID
	/**
	 * Prices and discounts are display text; parse a value such as "9800" before doing arithmetic
	 * or a numeric sort.
	 */
	private String globalprice; //通用价格
	private String globalyouhui; //通用优惠
	private String globaltaoshu; //通用套数
	private String globaltime;	//通用时间
	private String marketprice; //市场价格
	private String bidprice;// 报名佣金（居间）
	private String description; //描述
	/**
	 * begintime and endtime are unchecked Strings; nothing here ensures the start precedes the
	 * end.
	 */
	private String begintime; //开始时间
	private String endtime; //结束时间
	/**
	 * Stored exactly as given; the class does not stamp a creation time when an instance is built.
	 */
	private String createtime; //创建时间
	/**
	 * These three switches are plain Strings with no documented values or defaults; an unset
	 * switch reads as null, not as off.
	 */
	private String tuijian; //是否推荐
	private String tuisong; //是否推送
	private String disabled; //是否禁用
	
	private String typeid; //类型id
	/**
	 * Sorting on this String compares text, so "10" comes before "2" unless callers parse it
	 * first.
	 */
	private String porder; //排序
	private String porderindex;//索引 
	/**
	 * A text counter, so an increment means parse, add and setHits, e.g. "99" becomes "100".
	 */
	private String hits;  //点击量
	
	/**
	 * createrid and creater are stored independently, so nothing keeps the name consistent with
	 * the id.
	 */
	private String createrid; //创建人id
	private String creater; //创建人
	private String url; //网址
	private String quyu; //区域
	private String zhuquyu; //主区域
	private String dlwz; //地理位置
	private String xsgs; //宣传口号
	private String ztfy; //租贴方向
	private String scid; //商圈
	private String kfs; //开发商
	private String wyxt; //物业形态
	private String zxqk; //装修情况
	private String slc; //始楼层
	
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
	public String getSlc() {
		return slc;
	}
	public void setSlc(String slc) {
		this.slc = slc;
	}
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
	 * 优惠券id串
	 * @return
	 */
	public String getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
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
	 * 楼盘图片
	 * @return
	 */
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	/**
	 * 楼盘视频id
	 * @return
	 */
	public String getVideoid() {
		return videoid;
	}
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
	/**
	 * 户型id
	 * @return
	 */
	public String getHxid() {
		return hxid;
	}
	public void setHxid(String hxid) {
		this.hxid = hxid;
	}
	/**
	 * 图片id
	 * @return
	 */
	public String getPicid() {
		return picid;
	}
	public void setPicid(String picid) {
		this.picid = picid;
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
	 * 创建时间
	 * @return
	 */
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	/**
	 * 是否推荐
	 * @return
	 */
	public String getTuijian() {
		return tuijian;
	}
	public void setTuijian(String tuijian) {
		this.tuijian = tuijian;
	}
	/**
	 * 是否推送
	 * @return
	 */
	public String getTuisong() {
		return tuisong;
	}
	public void setTuisong(String tuisong) {
		this.tuisong = tuisong;
	}
	/**
	 * 是否禁用
	 * @return
	 */
	public String getDisabled() {
		return disabled;
	}
	public void setDisabled(String disabled) {
		this.disabled = disabled;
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
	 * 点击量
	 * @return
	 */
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	/**
	 * 创建人id
	 * @return
	 */
	public String getCreaterid() {
		return createrid;
	}
	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}
	/**
	 * 创建人
	 * @return
	 */
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	/**
	 * Uses only the hash of id so that it agrees with equals; a null id throws
	 * NullPointerException, and changing id while the object sits in a HashSet or serves as a
	 * HashMap key makes later lookups miss it.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		// True for any TaoHouseInfo, subclass included, whose id equals this one's, e.g. id "15"
		// matches "15" whatever the titles; a null argument gives false, and a null id on this
		// object throws NullPointerException.
		return o instanceof TaoHouseInfo && id.equals(((TaoHouseInfo)o).id);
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
	
}
