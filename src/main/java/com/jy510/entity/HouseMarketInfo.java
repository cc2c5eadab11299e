/*
 * Carries one listed housing unit (project, building, floor, room, area, prices and floor-plan
 * references) as a String-only bean, and gives it identity through equals and hashCode, which look
 * only at id. Two instances with the same id therefore count as one element in a HashSet or as the
 * same HashMap key, whatever their other fields hold, so a hash-based collection keeps one entry
 * per id. Both methods dereference id, so id must be set before an instance is hashed or compared.
 * It must also stay unchanged while the instance sits in such a collection.
 */
package com.jy510.entity;

/**
 * 房源信息
 * 
 */
public class HouseMarketInfo {
	/**
	 * The only field equals and hashCode read; set it before placing an instance in any hash-based
	 * collection.
	 */
	private String id; //id
	private String newlpid; //楼盘id
	private String subject; //单元号
	private String photo; //缩略图
	private String type; //室
	private String xingtai; //形态
	private String mj; //面积
	private String quyu; //区域
	private String price; //单价
	/**
	 * Total price, kept apart from price; nothing here derives one from the other.
	 */
	private String pricetotal; //总价
	private String youhui; //总优惠价
	private String youhuitotal; //单优惠价
	private String biaoqian; //标签
	private String hxid; //户型id
	private String thumb; //户型缩略图
	private String lpsandid; //楼盘三级id(户型id)
	private String lpunitid; //楼盘单元id
	private String buildno;//楼座
	private String floorno;//合理楼层
	private String roomno;//房号
	/**
	 * Floors are text like every field here, so parse before comparing, since "10" sorts before
	 * "9" as a String.
	 */
	private String szlc; //所在楼层
	private String zlc; //总楼层
	private String newzdj;   //最低价
	private String wyxt;  //物业形态
	private String fyxt; //房源系列
	private String fytd;
	private String lpmc; //楼盘名称
	private String hscode; //户室号(房间号)
	private String wuyetype1; // 物业类型
	private String type1; // 室
	
	
	

	
	
	public String getFytd() {
		return fytd;
	}
	public void setFytd(String fytd) {
		this.fytd = fytd;
	}
	public String getPhoto1() {
		return photo1;
	}
	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	private String photo1;
	
	
	public String getType1() {
		return type1;
	}
	public void setType1(String type1) {
		this.type1 = type1;
	}	
	public String getXingtai() {
		return xingtai;
	}
	public void setXingtai(String xingtai) {
		this.xingtai = xingtai;
	}
	public String getMj() {
		return mj;
	}
	public void setMj(String mj) {
		this.mj = mj;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getYouhuitotal() {
		return youhuitotal;
	}
	public void setYouhuitotal(String youhuitotal) {
		this.youhuitotal = youhuitotal;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getQuyu() {
		return quyu;
	}
	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}
	public String getYouhui() {
		return youhui;
	}
	public void setYouhui(String youhui) {
		this.youhui = youhui;
	}
	public String getNewzdj() {
		return newzdj;
	}
	public void setNewzdj(String newzdj) {
		this.newzdj = newzdj;
	}
	public String getHxid() {
		return hxid;
	}
	public void setHxid(String hxid) {
		this.hxid = hxid;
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
	public String getLpsandid() {
		return lpsandid;
	}
	public void setLpsandid(String lpsandid) {
		this.lpsandid = lpsandid;
	}
	public String getBiaoqian() {
		return biaoqian;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}	
	public String getFyxt() {
		return fyxt;
	}
	public void setFyxt(String fyxt) {
		this.fyxt = fyxt;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBuildno() {
		return buildno;
	}
	public void setBuildno(String buildno) {
		this.buildno = buildno;
	}
	public String getSzlc() {
		return szlc;
	}
	public void setSzlc(String szlc) {
		this.szlc = szlc;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getZlc() {
		return zlc;
	}
	public void setZlc(String zlc) {
		this.zlc = zlc;
	}
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}
	public String getPricetotal() {
		return pricetotal;
	}
	public void setPricetotal(String pricetotal) {
		this.pricetotal = pricetotal;
	}
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getFloorno() {
		return floorno;
	}
	public void setFloorno(String floorno) {
		this.floorno = floorno;
	}
	public String getWuyetype1() {
		return wuyetype1;
	}
	public void setWuyetype1(String wuyetype1) {
		this.wuyetype1 = wuyetype1;
	}
	public String getHscode() {
		return hscode;
	}
	public void setHscode(String hscode) {
		this.hscode = hscode;
	}

	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getLpunitid() {
		return lpunitid;
	}
	public void setLpunitid(String lpunitid) {
		this.lpunitid = lpunitid;
	}
	/**
	 * Delegates to String.hashCode of id, so equal ids give equal hashes, as the equals contract
	 * requires. With a null id this throws NullPointerException. Changing id after insertion into
	 * a HashSet or HashMap leaves the entry under its old hash, where lookups no longer find it.
	 */
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	/**
	 * Accepts any HouseMarketInfo, subclasses included, and compares ids only: two objects with id
	 * "1001" but prices "8000" and "9500" are equal. A null or non-HouseMarketInfo argument
	 * returns false. A null id on this object throws NullPointerException, while a null id only on
	 * the argument returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HouseMarketInfo) {
			HouseMarketInfo info = (HouseMarketInfo) obj;
			return this.id.equals(info.id);
		}
		return false;
	}
	
	
}
