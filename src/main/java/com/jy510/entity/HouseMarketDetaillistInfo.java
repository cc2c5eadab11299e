/*
 * Holds one flattened row of property data (project, building, unit, room, floor plan, prices,
 * sale status and creator details) as a mutable bean whose fields are all Strings, filled through
 * setters and read through getters. Each accessor touches only its own field, so no field is
 * derived from or kept in step with another: any subset may be set, and every unset field stays
 * null. Numeric values such as floors, area, hits and prices travel as text, so parsing,
 * arithmetic and ordering are left to callers. There is no equals or hashCode override, so two
 * instances holding identical values remain distinct objects.
 */
package com.jy510.entity;

/**
 * 我的楼盘实体类
 * 
 */
public class HouseMarketDetaillistInfo {
	/**
	 * Held as text with no format or uniqueness check; unlike HouseMarketInfo, this class does not
	 * use it for equality, so two copies with the same id stay unequal.
	 */
	private String id; //id
	private String porder; //楼栋号
	private String tihu; //梯户
	private String hx; //户型
	private String subject; //单元号
	private String lpsandid; //楼盘三级id(户型id)
	/**
	 * Total floor count, stored apart from slc, which carries the same label; setting one leaves
	 * the other null or stale, so a reader must use the same field the writer filled.
	 */
	private String zlc; //总楼层
	/**
	 * Floor numbers are Strings, so comparing them as text puts them in the wrong order:
	 * "10".compareTo("9") is negative, placing floor 10 below floor 9. Parse to int before
	 * comparing with zlc or sorting.
	 */
	private String szlc; //所在楼层
	private String unitnum; //单元数
	private String position; //楼盘栋号
	/**
	 * Kept apart from fqlpid; the two project ids are never reconciled here, so a caller must know
	 * which one its source filled.
	 */
	private String newlpid; //楼盘id
	private String lpunitid; //楼盘单元id
	private String hscode; //户室号(房间号)
	private String buildno;//楼座
	private String floorno;//合理楼层
	private String roomno;//房号
	/**
	 * Area as text; a value such as "89.5" has to be parsed, for example with Double.parseDouble,
	 * before summing or averaging, and that call throws on an empty or non-numeric value.
	 */
	private String mj; //面积
	/**
	 * Timestamps are plain Strings in whatever format the writer supplies, so ordering them as
	 * text only works if every writer uses the same fixed-width pattern.
	 */
	private String updatetime;//更新时间
	private String hxid;//合理户型
	private String createrid;//创建者id
	private String creater;//创建者name
	private String jumpurl;//跳转链接
	private String createtime;//创建时间
	private String videoid;
	private String xkzh;//预售许可证号码
	private String jfsj;//交房时间
	private String kpsj;//开盘时间
	/**
	 * Separate from type. The suffixed fields type1, lplx1, chaoxiang1, unitnum1 and hushunum1
	 * each have their own accessors and are never copied to or from their unsuffixed partners in
	 * this class.
	 */
	private String type1;
	private String lplx1;//楼盘类型
	private String chaoxiang1;//房屋朝向
	private String unitnum1;
	private String fqlpid;//楼盘(非标准房源)id
	private String hushunum1;//户数
	private String lutai;
	private String type; //室
	private String tuijian;
	/**
	 * Same label as chaoxiang1 but stored separately; type1 describes how the paired fields
	 * relate.
	 */
	private String chaoxiang; //房屋朝向
	private String chuanghu;
	private String wuding;
	private String hushu;//户室
	private String zxcd;
	/**
	 * Visit count as text, so raising it takes a parse, an add, a format and a set: "41" becomes
	 * "42" only through Integer.parseInt, +1 and String.valueOf.
	 */
	private String hits; //访问次数
	private String huayuan;
	private String zhuquyu;
	private String quyu; //区域
	private String thumb; //缩略图
	private String lpmc; //楼盘名称
	private String hushunum;
	private String xqz;
	private String lplx;//项目类型
	private String photo;//项目宣传图
	private String xq;//楼盘所在小区
	private String wyxt;//物业形态
	private String newyt; //楼盘所在小区的物业总类
	/**
	 * Shares its label with xzzt, but the two are stored and accessed separately, so writing one
	 * sale status leaves the other unchanged.
	 */
	private String xszt;//销售状态
	private String wgf;//外观风格
	private String xsrx;//销售热销
	private String xzzt;//销售状态
	private String xingtai;
	private String dianti;
	private String yangtai;
	private String biaoqian;
	private String slc; //总楼层
	private String lpjs;
	private String gxsj; //楼盘更新时间
	private String zxphoto;
	private String weizhi;//楼盘位置
	private String zbpt; //周边配套
	private String fyxt; //房源系列
	private String dfl;
	private String rjl;
	private String dlwz;
	private String jzmj;
	private String kfs;
	private String school;
	private String xsgs;
	private String wggs;

	private String sytd; //适用条件
	private String fytd; //房源特点
 
	private String fyzt;
	private String content;
	
	/**
	 * Total price, independent of price, newzdj and the two discount fields. Nothing here computes
	 * one from another, so a caller that changes price must also set pricetotal itself.
	 */
	private String pricetotal;
	/**
	 * The underscore carries into the accessor names getFavorite_id and setFavorite_id, so
	 * bean-property lookups see the name favorite_id rather than a camel-case form.
	 */
	private String favorite_id;
	private String lpsandtable_subject;
	private String fangwei;
	private String haoma;
	private String newzdj;
	/**
	 * Reads photo1, which is declared near the end of the class; a Java method may use a field
	 * declared below it, and photo1 is null until setPhoto1 runs.
	 */
	public String getPhoto1() {
		return photo1;
	}
	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}	
	public String getDfl() {
		return dfl;
	}
	public void setDfl(String dfl) {
		this.dfl = dfl;
	}
	public String getHushunum1() {
		return hushunum1;
	}
	public void setHushunum1(String hushunum1) {
		this.hushunum1 = hushunum1;
	}
	public String getLpjs() {
		return lpjs;
	}
	public void setLpjs(String lpjs) {
		this.lpjs = lpjs;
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
	public String getJzmj() {
		return jzmj;
	}
	public void setJzmj(String jzmj) {
		this.jzmj = jzmj;
	}
	public String getRjl() {
		return rjl;
	}
	public void setRjl(String rjl) {
		this.rjl = rjl;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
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
	public String getWgf() {
		return wgf;
	}
	public void setWgf(String wgf) {
		this.wgf = wgf;
	}
	public String getWggs() {
		return wggs;
	}
	public void setWggs(String wggs) {
		this.wggs = wggs;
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
	public String getZxphoto() {
		return zxphoto;
	}
	public void setZxphoto(String zxphoto) {
		this.zxphoto = zxphoto;
	}
	/**
	 * Backed by rukou1, which is declared further down next to lpsandphoto_thumb and
	 * lpsandtable_position; it is only stored and returned.
	 */
	public String getRukou1() {
		return rukou1;
	}
	public void setRukou1(String rukou1) {
		this.rukou1 = rukou1;
	}
	public String getLpsandtable_subject() {
		return lpsandtable_subject;
	}
	public void setLpsandtable_subject(String lpsandtable_subject) {
		this.lpsandtable_subject = lpsandtable_subject;
	}
	public String getFavorite_id() {
		return favorite_id;
	}
	public void setFavorite_id(String favorite_id) {
		this.favorite_id = favorite_id;
	}	
	public String getLplx1() {
		return lplx1;
	}
	public void setLplx1(String lplx1) {
		this.lplx1 = lplx1;
	}
	public String getChaoxiang1() {
		return chaoxiang1;
	}
	public void setChaoxiang1(String chaoxiang1) {
		this.chaoxiang1 = chaoxiang1;
	}	
	public String getType1() {
		return type1;
	}
	public void setType1(String type1) {
		this.type1 = type1;
	}
	public String getJfsj() {
		return jfsj;
	}
	public void setJfsj(String jfsj) {
		this.jfsj = jfsj;
	}
	public String getKpsj() {
		return kpsj;
	}
	public void setKpsj(String kpsj) {
		this.kpsj = kpsj;
	}
	public String getUnitnum1() {
		return unitnum1;
	}
	public void setUnitnum1(String unitnum1) {
		this.unitnum1 = unitnum1;
	}
	public String getFyzt() {
		return fyzt;
	}
	public void setFyzt(String fyzt) {
		this.fyzt = fyzt;
	}
	public String getLpsandphoto_thumb() {
		return lpsandphoto_thumb;
	}
	public void setLpsandphoto_thumb(String lpsandphoto_thumb) {
		this.lpsandphoto_thumb = lpsandphoto_thumb;
	}
	/**
	 * Placing fields among the accessors has no effect on behaviour: these, like every field here,
	 * start as null whatever line declares them.
	 */
	private String lpsandphoto_thumb;
	private String lpsandtable_position;
	private String rukou1;
	public String getLpsandtable_position() {
		return lpsandtable_position;
	}
	public void setLpsandtable_position(String lpsandtable_position) {
		this.lpsandtable_position = lpsandtable_position;
	}
	public String getVideoid() {
		return videoid;
	}
	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
	public String getFqlpid() {
		return fqlpid;
	}
	public void setFqlpid(String fqlpid) {
		this.fqlpid = fqlpid;
	}
	public String getHushunum() {
		return hushunum;
	}
	public void setHushunum(String hushunum) {
		this.hushunum = hushunum;
	}
	public String getFytd() {
		return fytd;
	}
	public void setFytd(String fytd) {
		this.fytd = fytd;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getXkzh() {
		return xkzh;
	}
	public void setXkzh(String xkzh) {
		this.xkzh = xkzh;
	}
	public String getJumpurl() {
		return jumpurl;
	}
	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getCreaterid() {
		return createrid;
	}
	public void setCreaterid(String createrid) {
		this.createrid = createrid;
	}
	public String getCreater() {
		return creater;
	}
	public void setCreater(String creater) {
		this.creater = creater;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getChaoxiang() {
		return chaoxiang;
	}
	public void setChaoxiang(String chaoxiang) {
		this.chaoxiang = chaoxiang;
	}
	public String getDianti() {
		return dianti;
	}
	public void setDianti(String dianti) {
		this.dianti = dianti;
	}
	public String getChuanghu() {
		return chuanghu;
	}
	public void setChuanghu(String chuanghu) {
		this.chuanghu = chuanghu;
	}
	public String getYangtai() {
		return yangtai;
	}
	public void setYangtai(String yangtai) {
		this.yangtai = yangtai;
	}
	public String getLutai() {
		return lutai;
	}
	public void setLutai(String lutai) {
		this.lutai = lutai;
	}
	public String getWuding() {
		return wuding;
	}
	public void setWuding(String wuding) {
		this.wuding = wuding;
	}
	public String getHuayuan() {
		return huayuan;
	}
	public void setHuayuan(String huayuan) {
		this.huayuan = huayuan;
	}
	public String getWeizhi() {
		return weizhi;
	}
	public void setWeizhi(String weizhi) {
		this.weizhi = weizhi;
	}
	public String getXzzt() {
		return xzzt;
	}
	public void setXzzt(String xzzt) {
		this.xzzt = xzzt;
	}
	
	
	/**
	 * Returns housetype, which is declared below; it is a separate field from type, hx and hxid,
	 * so setting any of those leaves this one null.
	 */
	public String getHousetype() {
		return housetype;
	}
	public void setHousetype(String housetype) {
		this.housetype = housetype;
	}
	public String getXingtai() {
		return xingtai;
	}
	public void setXingtai(String xingtai) {
		this.xingtai = xingtai;
	}
	public String getLplx() {
		return lplx;
	}
	public void setLplx(String lplx) {
		this.lplx = lplx;
	}
	public String getFangwei() {
		return fangwei;
	}
	public void setFangwei(String fangwei) {
		this.fangwei = fangwei;
	}
	public String getHaoma() {
		return haoma;
	}
	public void setHaoma(String haoma) {
		this.haoma = haoma;
	}
	public String getSytd() {
		return sytd;
	}
	public void setSytd(String sytd) {
		this.sytd = sytd;
	}

	private String housetype;
	public String getTuijian() {
		return tuijian;
	}
	public void setTuijian(String tuijian) {
		this.tuijian = tuijian;
	}
	public String getXsrx() {
		return xsrx;
	}
	public void setXsrx(String xsrx) {
		this.xsrx = xsrx;
	}
	public String getLpsandunit_subject() {
		return lpsandunit_subject;
	}
	public void setLpsandunit_subject(String lpsandunit_subject) {
		this.lpsandunit_subject = lpsandunit_subject;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Distinct from subject and lpsandtable_subject; each holds its own value, and none is filled
	 * from another here.
	 */
	private String lpsandunit_subject;
	public String getLpsandunit_position() {
		return lpsandunit_position;
	}
	public void setLpsandunit_position(String lpsandunit_position) {
		this.lpsandunit_position = lpsandunit_position;
	}
	/**
	 * Like lpsandtable_position and position, this is its own field, and the three are never
	 * synchronised.
	 */
	private String lpsandunit_position;
	public String getScid() {
		return scid;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}

	/**
	 * Carries no label; it is only stored and returned, with no check on its content.
	 */
	private String scid; 
	public String getZxcd() {
		return zxcd;
	}
	public void setZxcd(String zxcd) {
		this.zxcd = zxcd;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	/**
	 * price is declared just below; as text, any value a caller passes is kept unchanged,
	 * including null or an empty string.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

	private String price;
	public String getPricetotal() {
		return pricetotal;
	}
	public void setPricetotal(String pricetotal) {
		this.pricetotal = pricetotal;
	}

	
	public String getBiaoqian() {
		return biaoqian;
	}
	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}
	public String getYouhui() {
		return youhui;
	}
	public void setYouhui(String youhui) {
		this.youhui = youhui;
	}
	public String getYouhuitotal() {
		return youhuitotal;
	}
	public void setYouhuitotal(String youhuitotal) {
		this.youhuitotal = youhuitotal;
	}
	/**
	 * Discount values are held as text and never subtracted from price here, so a net figure must
	 * be worked out by the caller: parse "12000" and "500" and subtract to get 11500.
	 */
	private String youhui;
	private String youhuitotal;
	public String getHxid() {
		return hxid;
	}
	public void setHxid(String hxid) {
		this.hxid = hxid;
	}
	public String getPicid() {
		return picid;
	}
	public void setPicid(String picid) {
		this.picid = picid;
	}
	/**
	 * Stored and returned only; no link to photo, photo1, thumb or zxphoto is kept.
	 */
	private String picid;
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getNewlpid() {
		return newlpid;
	}
	public void setNewlpid(String newlpid) {
		this.newlpid = newlpid;
	}
	public String getBuildno() {
		return buildno;
	}
	public void setBuildno(String buildno) {
		this.buildno = buildno;
	}
	public String getFloorno() {
		return floorno;
	}
	public void setFloorno(String floorno) {
		this.floorno = floorno;
	}
	public String getRoomno() {
		return roomno;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public String getLpsandid() {
		return lpsandid;
	}
	public void setLpsandid(String lpsandid) {
		this.lpsandid = lpsandid;
	}
	public String getLpunitid() {
		return lpunitid;
	}
	public void setLpunitid(String lpunitid) {
		this.lpunitid = lpunitid;
	}
	public String getHscode() {
		return hscode;
	}
	public void setHscode(String hscode) {
		this.hscode = hscode;
	}
	public String getLpmc() {
		return lpmc;
	}
	public void setLpmc(String lpmc) {
		this.lpmc = lpmc;
	}

	public String getSzlc() {
		return szlc;
	}
	public void setSzlc(String szlc) {
		this.szlc = szlc;
	}
	public String getZlc() {
		return zlc;
	}
	public void setZlc(String zlc) {
		this.zlc = zlc;
	}
	public String getXszt() {
		return xszt;
	}
	public void setXszt(String xszt) {
		this.xszt = xszt;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getFyxt() {
		return fyxt;
	}
	public void setFyxt(String fyxt) {
		this.fyxt = fyxt;
	}
	public String getQuyu() {
		return quyu;
	}
	public void setQuyu(String quyu) {
		this.quyu = quyu;
	}
	public String getNewyt() {
		return newyt;
	}
	public void setNewyt(String newyt) {
		this.newyt = newyt;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getSlc() {
		return slc;
	}
	public void setSlc(String slc) {
		this.slc = slc;
	}
	public String getNewzdj() {
		return newzdj;
	}
	public void setNewzdj(String newzdj) {
		this.newzdj = newzdj;
	}
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public String getZbpt() {
		return zbpt;
	}
	public void setZbpt(String zbpt) {
		this.zbpt = zbpt;
	}
	public String getMj() {
		return mj;
	}
	public void setMj(String mj) {
		this.mj = mj;
	}
	public String getHx() {
		return hx;
	}
	public void setHx(String hx) {
		this.hx = hx;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getUnitnum() {
		return unitnum;
	}
	public void setUnitnum(String unitnum) {
		this.unitnum = unitnum;
	}
	public String getPorder() {
		return porder;
	}
	public void setPorder(String porder) {
		this.porder = porder;
	}
	/**
	 * floor is a separate field from szlc and floorno; only the one a caller filled returns a
	 * value, and the others return null unless they are set too.
	 */
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getTihu() {
		return tihu;
	}
	public void setTihu(String tihu) {
		this.tihu = tihu;
	}
	public String getHushu() {
		return hushu;
	}
	public void setHushu(String hushu) {
		this.hushu = hushu;
	}
	/**
	 * Declared after its accessors, as several fields here are; it starts null like the rest.
	 */
	private String floor ;
	private	String photo1; //户型图
	
	/**
	 * Returns wuyetype, which is independent of wyxt and newyt although their labels overlap; each
	 * is set and read on its own.
	 */
	public String getWuyetype() {
		return wuyetype;
	}
	public void setWuyetype(String wuyetype) {
		this.wuyetype = wuyetype;
	}
	private	String wuyetype; //物业类型
}
