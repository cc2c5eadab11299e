/*
 * Carries one property listing (new, second-hand or rental) as a plain mutable bean whose every
 * value, numeric ones included, is held as a String. It has no logic beyond paired getters and
 * setters, so callers fill it field by field and read it back, and nothing here validates codes,
 * ranges or agreement between fields. It does not override equals or hashCode, so two instances
 * with the same fyid are still distinct entries in any set or map.
 */
package com.jy510.entity;

import java.util.List;

/**
 * All fields start null because only the implicit no-argument constructor exists, so a getter
 * called before its setter returns null and callers must check for that before parsing or
 * comparing.
 */
public class SourceHouseInfo {
	private String fyid; //房源id
	private String tcid; //套餐id
	private String title; //标题
	/**
	 * The code is a String, so compare it with equals, e.g. "2".equals(getFylx()), not
	 * numerically; a value such as " 2" or "02" will not match "2".
	 */
	private String fylx;//房源类型，2表示新房，3表示二手房,5表示租房
	private String szqy; //房源所在区域
	private String ssxq;//所在小区
	/**
	 * Stored as text, so any arithmetic such as price per area needs parsing first, e.g.
	 * Double.parseDouble("89.5") gives 89.5, while an empty or non-numeric value throws
	 * NumberFormatException.
	 */
	private String mj;//房源面积
	private String fwzl;//房源详细地址
	private String szlc;//所在楼层
	private String zlc;//总楼层
	private String zxzk;//装修情况

	/**
	 * The codes 1 to 4 are plain strings with no enum or check, so setFlag accepts any other text
	 * unchanged.
	 */
	private String flag;//1为出售客户，2为求购客户、3为求租客户、4为出租客户
	private String fwxz;//房屋性质：住宅、商业、公寓、别墅、写字楼等
	private String sczt;//是否删除 0为没有删 1为删
	private String scly; //删除原因
	private String gxcs;//是否可以刷新 0每天都可以 1为一天后才可以
	private String shsj; //审核时间
	/**
	 * Nothing ties this to zt or shsj; setting one review-related field leaves the others as they
	 * were.
	 */
	private String sfsh;//是否审核 0为未审 1为待通过 2为通过 3为失败
	/**
	 * Held by reference: setPicList stores the caller's list and getPicList returns that same
	 * object, so adding to the returned list changes this bean.
	 */
	private List<String> picList;//用于接口数据的转换
	private String passwd;//密码
	private String zjid;//用于注册成功后返回的id值
	private String login_id;//登录用户ID
	private String login_name;//登录用户名
	private String lzl;//总楼层
	private String sfzj;//是否展示
	private String sp;//是否设为推荐
	private String bz;//备注信息
	private String uid;//用于房源发布的用户id
	/**
	 * To read the options, split on an escaped bar, e.g. "a|b".split("\\|") gives [a, b]; an
	 * unescaped split("|") treats the bar as an empty regex alternative and splits between every
	 * character.
	 */
	private String wyxt;//物业信息，多选内容以|隔开
	private String fwyt;//房屋用途
	private String fx;//房向
	private String fwss;//房屋设施，多选
	/**
	 * Like the other prices it is kept as a String, so a bid such as "1.5" must be parsed before
	 * comparing, because text comparison puts "10" before "9".
	 */
	private String tp;//cpc出价
	private String unitprice;//均价
	private String typeid;//类型
	private String xqid; //小区id
	
	/**
	 * Kept separately from fyid; nothing in this class copies one into the other, so callers must
	 * set whichever one their code reads.
	 */
	private String sourceid; //通用的房源id
	private String checkcode; //验证码

	private String schoolp;//学校类别，小学或初中
	private String schoolm;//具体的小学或初中学校名称	
	private String groupid;//所属版块

	private String fbrlx;//发布人类型
	private String fbr;//发布人
	private String lxr;//联系人
	private String lxdh;//联系电话
	private String fybh;//房源编号
	/**
	 * Dates are free-form Strings with no format enforced here, so sorting by fbrq or gxrq
	 * compares text, which orders correctly only if every value uses the same zero-padded pattern.
	 */
	private String fbrq;//发布日期
	private String gxrq;//更新日期
	private String ly;//来源
	private String dzyj;//电子邮件
	/**
	 * A counter held as text; incrementing means parsing, adding and writing back with setDjl,
	 * e.g. "41" becomes "42".
	 */
	private String djl;//点击量
	private String ip;//用户ip
	private String glkl;//关联客联
	private String sftj;  //是否推荐 0为不推荐 1为推荐
	private String tjly;  //推荐理由
	private String zt;   //审核状态
	private String bzsj; //保证时间
	private String yxqx; //有效期限
	private String kfzj; //开发商 网点名称或者经纪公司名称
	private String jgtype; //放款类型
	private String jg; //交房时间
	private String jcnf; //建成年份
	
	  
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getXqid() {
		return xqid;
	}
	public void setXqid(String xqid) {
		this.xqid = xqid;
	}
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getFylx() {
		return fylx;
	}
	public void setFylx(String fylx) {
		this.fylx = fylx;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getZxzk() {
		return zxzk;
	}
	public void setZxzk(String zxzk) {
		this.zxzk = zxzk;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFwxz() {
		return fwxz;
	}
	public void setFwxz(String fwxz) {
		this.fwxz = fwxz;
	}
	public String getWyxt() {
		return wyxt;
	}
	public void setWyxt(String wyxt) {
		this.wyxt = wyxt;
	}
	public String getFwyt() {
		return fwyt;
	}
	public void setFwyt(String fwyt) {
		this.fwyt = fwyt;
	}
	public String getFx() {
		return fx;
	}
	public void setFx(String fx) {
		this.fx = fx;
	}
	public String getFwss() {
		return fwss;
	}
	public void setFwss(String fwss) {
		this.fwss = fwss;
	}
	public String getJcnf() {
		return jcnf;
	}
	public void setJcnf(String jcnf) {
		this.jcnf = jcnf;
	}
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getJgtype() {
		return jgtype;
	}
	public void setJgtype(String jgtype) {
		this.jgtype = jgtype;
	}
	public String getKfzj() {
		return kfzj;
	}
	public void setKfzj(String kfzj) {
		this.kfzj = kfzj;
	}
	public String getBzsj() {
		return bzsj;
	}
	public void setBzsj(String bzsj) {
		this.bzsj = bzsj;
	}
	public String getYxqx() {
		return yxqx;
	}
	public void setYxqx(String yxqx) {
		this.yxqx = yxqx;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getTp() {
		return tp;
	}
	public void setTp(String tp) {
		this.tp = tp;
	}
	public String getFbrlx() {
		return fbrlx;
	}
	public void setFbrlx(String fbrlx) {
		this.fbrlx = fbrlx;
	}
	public String getFbr() {
		return fbr;
	}
	public void setFbr(String fbr) {
		this.fbr = fbr;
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
	public String getFybh() {
		return fybh;
	}
	public void setFybh(String fybh) {
		this.fybh = fybh;
	}
	public String getDzyj() {
		return dzyj;
	}
	public void setDzyj(String dzyj) {
		this.dzyj = dzyj;
	}
	public String getFbrq() {
		return fbrq;
	}
	public void setFbrq(String fbrq) {
		this.fbrq = fbrq;
	}
	public String getGxrq() {
		return gxrq;
	}
	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}
	public String getLy() {
		return ly;
	}
	public void setLy(String ly) {
		this.ly = ly;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getGlkl() {
		return glkl;
	}
	public void setGlkl(String glkl) {
		this.glkl = glkl;
	}
	public String getDjl() {
		return djl;
	}
	public void setDjl(String djl) {
		this.djl = djl;
	}
	public String getSftj() {
		return sftj;
	}
	public void setSftj(String sftj) {
		this.sftj = sftj;
	}
	public String getTjly() {
		return tjly;
	}
	public void setTjly(String tjly) {
		this.tjly = tjly;
	}
	public String getShsj() {
		return shsj;
	}
	public void setShsj(String shsj) {
		this.shsj = shsj;
	}
	public String getSczt() {
		return sczt;
	}
	public void setSczt(String sczt) {
		this.sczt = sczt;
	}
	public String getScly() {
		return scly;
	}
	public void setScly(String scly) {
		this.scly = scly;
	}
	public String getGxcs() {
		return gxcs;
	}
	public void setGxcs(String gxcs) {
		this.gxcs = gxcs;
	}
	public String getSfsh() {
		return sfsh;
	}
	public void setSfsh(String sfsh) {
		this.sfsh = sfsh;
	}
	public String getPasswd() {
		return passwd;
	}
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
	public String getZjid() {
		return zjid;
	}
	public void setZjid(String zjid) {
		this.zjid = zjid;
	}
	public String getLogin_id() {
		return login_id;
	}
	public void setLogin_id(String login_id) {
		this.login_id = login_id;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getLzl() {
		return lzl;
	}
	public void setLzl(String lzl) {
		this.lzl = lzl;
	}
	public String getSfzj() {
		return sfzj;
	}
	public void setSfzj(String sfzj) {
		this.sfzj = sfzj;
	}
	public String getSp() {
		return sp;
	}
	public void setSp(String sp) {
		this.sp = sp;
	}
	public String getUnitprice() {
		return unitprice;
	}
	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}
	public String getSchoolp() {
		return schoolp;
	}
	public void setSchoolp(String schoolp) {
		this.schoolp = schoolp;
	}
	public String getSchoolm() {
		return schoolm;
	}
	public void setSchoolm(String schoolm) {
		this.schoolm = schoolm;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	
	public List<String> getPicList() {
		return picList;
	}
	public void setPicList(List<String> picList) {
		this.picList = picList;
	}
	public String getTcid() {
		return tcid;
	}
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}
	public String getFyid() {
		return fyid;
	}
	public void setFyid(String fyid) {
		this.fyid = fyid;
	}
	public String getSourceid() {
		return sourceid;
	}
	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}
	public String getCheckcode() {
		return checkcode;
	}
	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
	
}
