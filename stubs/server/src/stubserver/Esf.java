/*
 * Replacement server (see PortalServer): routes of controller c=esf (second-hand listings, their detail,
 * communities, and publishing one's own listings). Live listings are the rows of data/esfhouses.json (other
 * publishers) and the members' own rows of data/myhouses.json (see Managehouse) whose databaseName is
 * jy510_esf; both use SourceHouseInfo field names. Only audited rows (sfsh not "n") are listed publicly.
 * Rent reuses the list, filter and detail helpers here for 出租/合租 rows.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Esf {

	static final String[] SALE = { "出售" };
	static final String[] RENT = { "出租", "合租" };

	/** 二手房列表（区域、面积、价格、学校、形态、用途、楼层、来源、户型、装修、配套、排序、关键字）：esfhouses + myhouses */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return DataRows.page(filter(s, p, SALE), p);
	}

	/** 二手房关键字、同价位搜索（key、price）：esfhouses + myhouses */
	public static Object search(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return DataRows.page(search(s, p, SALE), p);
	}

	/** 二手房详情（id、databasename、userid：收藏 id 见 favorites）；同小区、同价位、同区域房源 */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return detail(s, p, SALE);
	}

	/** 小区详情（xqid）：gardens 的小区，附同区域小区、小区内与区域内的二手房和租房 */
	public static Object getCommunityDetail(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject g = garden(s, DataRows.param(p, "xqid"));
		if (g == null) {
			return "小区不存在";
		}
		JsonObject c = g.deepCopy();
		List<JsonObject> nearby = new ArrayList<JsonObject>();
		for (JsonObject o : DataRows.list(s.rows("gardens"))) {
			if (!"0".equals(DataRows.str(o, "xqid")) && !DataRows.str(o, "xqid").equals(DataRows.str(g, "xqid"))
					&& DataRows.str(o, "szqy").equals(DataRows.str(g, "szqy"))) {
				nearby.add(o);
			}
		}
		c.add("xqList", DataRows.array(nearby));
		c.add("xqesfList", DataRows.array(rowsNear(s, g, SALE, true)));
		c.add("qyesfList", DataRows.array(rowsNear(s, g, SALE, false)));
		c.add("xqzfList", DataRows.array(rowsNear(s, g, RENT, true)));
		c.add("qyzfList", DataRows.array(rowsNear(s, g, RENT, false)));
		c.addProperty("oldnum", String.valueOf(rowsNear(s, g, SALE, true).size()));
		c.addProperty("rentnum", String.valueOf(rowsNear(s, g, RENT, true).size()));
		return c;
	}

	/** 登录会员发布房源（houselist = SourceHouseInfo，uid 为会员）：存入 myhouses（jy510_esf） */
	public static Object AddHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return storeForMember(s, p, Managehouse.LIVE);
	}

	/** 校验会员与房源内容后存入 myhouses 的 table */
	private static Object storeForMember(PortalServer s, Map<String, String> p, String table) {
		JsonObject h = house(p);
		if (h == null) {
			return "房源信息有误";
		}
		if (Usermanage.user(s, DataRows.str(h, "uid")) == null) {
			return "请先登录";
		}
		String error = check(h);
		if (error != null) {
			return error;
		}
		Managehouse.store(s, h, table);
		return "Success";
	}

	/** 未登录发布房源（houselist 含 lxdh、checkcode、typeid）：校验短信码，没有账号时以手机号开户（密码为后 6 位，resultCode 1） */
	public static Object AddHouseLogout(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = house(p);
		if (h == null) {
			return result("0", "房源信息有误");
		}
		String mobile = DataRows.str(h, "lxdh");
		if (!Usermanage.isMobile(mobile)) {
			return result("0", "请填写正确的手机号");
		}
		String error = check(h);
		if (error != null) {
			return result("0", error);
		}
		if (!Sms.check(mobile, DataRows.str(h, "checkcode"))) {
			return result("0", "验证码错误");
		}
		Sms.forget(mobile);
		String typeid = "2".equals(DataRows.str(h, "typeid")) ? "2" : "1";
		String code = "0";
		JsonObject user = Usermanage.byMobile(s, mobile, typeid);
		if (user == null) {
			user = Usermanage.create(s, mobile, mobile.substring(mobile.length() - 6), DataRows.str(h, "lxr"), typeid,
					DataRows.str(h, "ip"));
			code = "1";
		}
		h.addProperty("uid", DataRows.str(user, "userid"));
		h.addProperty("login_id", DataRows.str(user, "userid"));
		h.addProperty("login_name", DataRows.str(user, "username"));
		h.addProperty("groupid", DataRows.str(user, "groupid"));
		h.remove("checkcode");
		Managehouse.store(s, h, Managehouse.LIVE);
		return result(code, "Success");
	}

	/** 修改本人的在线房源（houselist 含 fyid、uid）：myhouses */
	public static Object UpdateHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = house(p);
		if (h == null) {
			return "房源信息有误";
		}
		JsonObject old = Managehouse.find(s, DataRows.str(h, "fyid"), Managehouse.LIVE);
		if (old == null) {
			return "房源不存在";
		}
		if (!DataRows.str(old, "uid").equals(DataRows.str(h, "uid"))) {
			return "无权修改该房源";
		}
		String error = check(h);
		if (error != null) {
			return error;
		}
		for (Map.Entry<String, JsonElement> e : h.entrySet()) {
			if (!e.getKey().equals("fyid") && !e.getKey().equals("databaseName") && !e.getKey().equals("fbrq")
					&& !e.getKey().equals("picList") && !e.getKey().equals("tp")) {
				old.add(e.getKey(), e.getValue());
			}
		}
		if (h.has("picList") && h.get("picList").isJsonArray()) {
			StringBuilder tp = new StringBuilder();
			for (JsonElement e : h.getAsJsonArray("picList")) {
				tp.append(tp.length() > 0 ? "|" : "").append(Fileupload.path(e.getAsString()));
			}
			old.addProperty("tp", tp.toString());
		}
		return "Success";
	}

	/** 信息储备（houselist）：存入 myhouses 的 jy510_esf_backup */
	public static Object BackupHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return storeForMember(s, p, Managehouse.BACKUP);
	}

	/** 复制或重新发布（houselist、fyid、databaseName）：新的在线房源；从储备、删除、过期表发布时移出原记录 */
	public static Object PublishHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = house(p);
		if (h == null) {
			return "房源信息有误";
		}
		String table = DataRows.param(p, "databaseName");
		JsonObject old = Managehouse.find(s, DataRows.param(p, "fyid"), table);
		if (old == null) {
			return "房源不存在";
		}
		if (Usermanage.user(s, DataRows.str(h, "uid")) == null) {
			return "请先登录";
		}
		String error = check(h);
		if (error != null) {
			return error;
		}
		if (!Managehouse.LIVE.equals(table)) {
			if (!DataRows.str(old, "uid").equals(DataRows.str(h, "uid"))) {
				return "无权发布该房源";
			}
			s.rows("myhouses").remove(old);
		}
		Managehouse.store(s, h, Managehouse.LIVE);
		return "Success";
	}

	/** 按 fyid、表名取房源（SourceHouseInfo，修改、复制时填表）：myhouses 或 esfhouses */
	public static Object getHouseDetailByFyid(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String table = DataRows.param(p, "databaseName");
		JsonObject h = record(s, DataRows.param(p, "fyid"), table.length() < 5 ? Managehouse.LIVE : table);
		return h == null ? "房源不存在" : h;
	}

	// ---------------------------------------------------------------- 也供 Rent、Keywords 用

	/** 公开的在线房源（fylx 为所列之一）：esfhouses 与 myhouses 中已审核的 jy510_esf 记录 */
	static List<JsonObject> live(PortalServer s, String[] types) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		List<JsonObject> all = DataRows.list(s.rows("esfhouses"));
		all.addAll(DataRows.list(s.rows("myhouses")));
		for (JsonObject h : all) {
			if (Managehouse.LIVE.equals(DataRows.str(h, "databaseName")) && !"n".equals(DataRows.str(h, "sfsh"))
					&& DataRows.contains(types, DataRows.str(h, "fylx"))) {
				out.add(h);
			}
		}
		sort(out, "5");
		return out;
	}

	/** 按 fyid 和表名找房源：esfhouses 或 myhouses */
	static JsonObject record(PortalServer s, String fyid, String table) {
		for (JsonObject h : DataRows.list(s.rows("esfhouses"))) {
			if (DataRows.str(h, "fyid").equals(fyid) && DataRows.str(h, "databaseName").equals(table)) {
				return h;
			}
		}
		return Managehouse.find(s, fyid, table);
	}

	/** 小区记录（gardens），xqid 为 0 或没有时为 null */
	static JsonObject garden(PortalServer s, String xqid) {
		return "0".equals(xqid) || xqid.length() == 0 ? null : DataRows.find(s.rows("gardens"), "xqid", xqid);
	}

	/** 房源所在片区：小区的 szqy，没有小区时用房源的 szqy */
	static String district(PortalServer s, JsonObject h) {
		JsonObject g = garden(s, DataRows.str(h, "xqid"));
		return g != null ? DataRows.str(g, "szqy") : DataRows.str(h, "szqy");
	}

	/** 列表行（OldHouseInfo / RentHouseInfo） */
	static JsonObject row(PortalServer s, JsonObject h) {
		JsonObject r = new JsonObject();
		r.addProperty("id", DataRows.str(h, "fyid"));
		String title = DataRows.str(h, "title");
		r.addProperty("title", title.length() > 0 ? title : DataRows.str(h, "fwzl"));
		r.addProperty("room", DataRows.str(h, "fx"));
		r.addProperty("space", DataRows.str(h, "mj"));
		r.addProperty("price", DataRows.str(h, "jg"));
		r.addProperty("source", DataRows.str(h, "fbrlx").contains("中介") ? "1" : "2");
		r.addProperty("decoration", DataRows.str(h, "zxzk"));
		r.addProperty("fwyt", DataRows.str(h, "fwyt"));
		r.addProperty("pic", DataRows.str(h, "tp"));
		r.addProperty("szlc", DataRows.str(h, "szlc"));
		r.addProperty("zlc", DataRows.str(h, "zlc"));
		r.addProperty("area", district(s, h));
		return r;
	}

	/** 列表页的筛选与排序（esf/init、rent/init 共用），结果为列表行 */
	static List<JsonObject> filter(PortalServer s, Map<String, String> p, String[] types) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String key = DataRows.param(p, "key");
		for (JsonObject h : live(s, types)) {
			if (DataRows.inArea(DataRows.param(p, "area"), district(s, h))
					&& DataRows.inRange(DataRows.str(h, "mj"), DataRows.param(p, "spaceMin"), DataRows.param(p, "spaceMax"))
					&& DataRows.inRange(DataRows.str(h, "jg"), DataRows.param(p, "pricesMin"), DataRows.param(p, "pricesMax"))
					&& same(DataRows.str(h, "schoolp"), DataRows.param(p, "schoolp"))
					&& same(DataRows.str(h, "schoolm"), DataRows.param(p, "schoolm"))
					&& same(DataRows.str(h, "wyxt"), DataRows.param(p, "wyxt"))
					&& DataRows.hasCode(DataRows.str(h, "fwyt"), DataRows.param(p, "fwyt"))
					&& same(DataRows.str(h, "zxzk"), DataRows.param(p, "zxzk"))
					&& floor(DataRows.str(h, "szlc"), DataRows.param(p, "level"))
					&& source(h, DataRows.param(p, "source"))
					&& rooms(DataRows.str(h, "fx"), DataRows.param(p, "hx"))
					&& features(DataRows.str(h, "fwss"), DataRows.param(p, "match"))
					&& (key.length() == 0 || matches(s, h, key))) {
				found.add(h);
			}
		}
		sort(found, DataRows.param(p, "sort"));
		return rows(s, found);
	}

	/** 关键字与同价位（price 上下三成）搜索（esf/search、rent/search 共用），结果为列表行 */
	static List<JsonObject> search(PortalServer s, Map<String, String> p, String[] types) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String key = DataRows.param(p, "key");
		double price = DataRows.num(DataRows.param(p, "price"), -1);
		for (JsonObject h : live(s, types)) {
			double jg = DataRows.num(DataRows.str(h, "jg"), -1);
			if ((key.length() == 0 || matches(s, h, key)) && (price <= 0 || jg >= price * 0.7 && jg <= price * 1.3)) {
				found.add(h);
			}
		}
		return rows(s, found);
	}

	/** 详情（esf/view、rent/view 共用）：OldHouseDetailInfo / RentHouseDetailInfo 字段 */
	static Object detail(PortalServer s, Map<String, String> p, String[] types) {
		String table = DataRows.param(p, "databasename");
		JsonObject h = record(s, DataRows.param(p, "id"), table.length() < 5 ? Managehouse.LIVE : table);
		if (h == null) {
			return "房源不存在";
		}
		JsonObject d = new JsonObject();
		String[] keys = { "fyid", "title", "ssxq", "fbrq", "jg", "mj", "fwzl", "fx", "szlc", "zlc", "zxzk", "fwxz", "fwyt",
				"jcnf", "yxqx", "fbrlx", "schoolp", "schoolm", "fwss", "bz", "lxr", "lxdh", "tp", "xqid", "gsmc", "gsdz",
				"wyxt", "bzsj", "fylx", "sfsh", "jgtype" };
		for (String k : keys) {
			d.addProperty(k, DataRows.str(h, k));
		}
		if (DataRows.str(h, "title").length() == 0) {
			d.addProperty("title", DataRows.str(h, "fwzl"));
		}
		if (DataRows.str(h, "jgtype").length() == 0) {
			d.addProperty("jgtype", "0");
		}
		d.addProperty("szqy", district(s, h));
		d.addProperty("picture", DataRows.str(h, "tp").split("\\|")[0]);
		JsonObject g = garden(s, DataRows.str(h, "xqid"));
		d.addProperty("xqjj", DataRows.str(g, "xqjj"));
		d.addProperty("xqbz", DataRows.str(g, "bz"));
		d.addProperty("xqwz", DataRows.str(g, "xqwz"));
		d.addProperty("gjlx", DataRows.str(g, "gjlx"));
		d.addProperty("position", DataRows.str(g, "position"));
		JsonObject owner = Usermanage.user(s, DataRows.str(h, "uid"));
		d.addProperty("userlogo", DataRows.str(owner, "userlogo"));
		boolean rent = types == RENT;
		String id = DataRows.str(h, "fyid");
		d.addProperty("scid", favorite(s, DataRows.param(p, "userid"), rent ? "4" : "2", id));
		d.addProperty("url", "http://m.house-portal.example/m" + (rent ? "rent" : "esf") + "-view-" + id + ".html");
		String text = DataRows.str(h, "fylx") + " " + DataRows.str(h, "ssxq") + " " + DataRows.str(h, "fx").replace("|", "")
				+ " " + DataRows.str(h, "mj") + "㎡ " + DataRows.str(h, "jg") + (rent ? "元/月" : "万元");
		d.addProperty("sharetitle", text);
		d.addProperty("sendcontent", "您好，我在样例地产网看到您的房源（" + text + "），想了解一下。");
		List<JsonObject> xq = new ArrayList<JsonObject>(), jg = new ArrayList<JsonObject>(), qy = new ArrayList<JsonObject>();
		double price = DataRows.num(DataRows.str(h, "jg"), -1);
		for (JsonObject o : live(s, types)) {
			if (DataRows.str(o, "fyid").equals(id)) {
				continue;
			}
			double op = DataRows.num(DataRows.str(o, "jg"), -1);
			if (DataRows.str(o, "xqid").equals(DataRows.str(h, "xqid")) && g != null) {
				xq.add(o);
			}
			if (price > 0 && op >= price * 0.7 && op <= price * 1.3) {
				jg.add(o);
			}
			if (district(s, o).equals(district(s, h))) {
				qy.add(o);
			}
		}
		d.add("xqList", DataRows.array(first(rows(s, xq), 5)));
		d.add("jgList", DataRows.array(first(rows(s, jg), 5)));
		d.add("qyList", DataRows.array(first(rows(s, qy), 5)));
		return d;
	}

	/** 会员对某房源的收藏 id（favorites：userid、typeid、fromid），未收藏为 "" */
	static String favorite(PortalServer s, String userid, String typeid, String fromid) {
		for (JsonObject f : DataRows.list(s.rows("favorites"))) {
			if (DataRows.str(f, "userid").equals(userid) && DataRows.str(f, "typeid").equals(typeid)
					&& DataRows.str(f, "fromid").equals(fromid)) {
				return DataRows.str(f, "id");
			}
		}
		return "";
	}

	// ---------------------------------------------------------------- 内部

	/** 小区内（inside）或同片区其他小区（!inside）的房源行 */
	private static List<JsonObject> rowsNear(PortalServer s, JsonObject g, String[] types, boolean inside) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject h : live(s, types)) {
			boolean in = DataRows.str(h, "xqid").equals(DataRows.str(g, "xqid"));
			if (inside ? in : !in && district(s, h).equals(DataRows.str(g, "szqy"))) {
				found.add(h);
			}
		}
		return first(rows(s, found), 5);
	}

	private static List<JsonObject> rows(PortalServer s, List<JsonObject> houses) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject h : houses) {
			out.add(row(s, h));
		}
		return out;
	}

	private static List<JsonObject> first(List<JsonObject> rows, int n) {
		return rows.size() > n ? rows.subList(0, n) : rows;
	}

	/** 关键字：标题、坐落、小区、片区、小区地址 */
	private static boolean matches(PortalServer s, JsonObject h, String key) {
		JsonObject g = garden(s, DataRows.str(h, "xqid"));
		return DataRows.hasKey(h, key, "title", "fwzl", "ssxq", "szqy", "bz") || district(s, h).contains(key)
				|| g != null && DataRows.hasKey(g, key, "xqjc", "xqwz", "quyu");
	}

	/** 名称条件（-1 为不限） */
	private static boolean same(String value, String wanted) {
		return "-1".equals(wanted) || wanted.length() == 0 || value.equals(wanted);
	}

	/** 楼层段：1 为 1-3 层，2 为 4-6 层，3 为 7-12 层，4 为 12 层以上 */
	private static boolean floor(String szlc, String level) {
		int f = (int) DataRows.num(szlc, -1);
		if ("1".equals(level)) {
			return f >= 1 && f <= 3;
		} else if ("2".equals(level)) {
			return f >= 4 && f <= 6;
		} else if ("3".equals(level)) {
			return f >= 7 && f <= 12;
		} else if ("4".equals(level)) {
			return f > 12;
		}
		return true;
	}

	/** 来源：1 中介，2 个人 */
	private static boolean source(JsonObject h, String source) {
		if ("1".equals(source)) {
			return DataRows.str(h, "fbrlx").contains("中介");
		} else if ("2".equals(source)) {
			return !DataRows.str(h, "fbrlx").contains("中介");
		}
		return true;
	}

	/** 户型：N 室，5 为五室及以上 */
	private static boolean rooms(String fx, String hx) {
		if (!DataRows.given(hx)) {
			return true;
		}
		int n = (int) DataRows.num(fx.split("室")[0], -1), want = (int) DataRows.num(hx, -1);
		return want >= 5 ? n >= 5 : n == want;
	}

	/** 配套：以空格或逗号分隔的每一项都在 fwss 中 */
	private static boolean features(String fwss, String match) {
		if (!DataRows.given(match)) {
			return true;
		}
		for (String m : match.split("[ ,]+")) {
			if (m.length() > 0 && !DataRows.hasCode(fwss, m)) {
				return false;
			}
		}
		return true;
	}

	/** 排序：1 价格升，2 价格降，3 面积升，4 面积降，其他按发布日期新到旧 */
	private static void sort(List<JsonObject> houses, final String sort) {
		Collections.sort(houses, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				double ja = DataRows.num(DataRows.str(a, "jg"), 0), jb = DataRows.num(DataRows.str(b, "jg"), 0);
				double ma = DataRows.num(DataRows.str(a, "mj"), 0), mb = DataRows.num(DataRows.str(b, "mj"), 0);
				if ("1".equals(sort)) {
					return Double.compare(ja, jb);
				} else if ("2".equals(sort)) {
					return Double.compare(jb, ja);
				} else if ("3".equals(sort)) {
					return Double.compare(ma, mb);
				} else if ("4".equals(sort)) {
					return Double.compare(mb, ma);
				}
				int c = DataRows.str(b, "fbrq").compareTo(DataRows.str(a, "fbrq"));
				return c != 0 ? c : Double.compare(DataRows.num(DataRows.str(b, "fyid"), 0), DataRows.num(DataRows.str(a, "fyid"), 0));
			}
		});
	}

	/** houselist 参数解析为房源记录，不是 JSON 对象时为 null */
	private static JsonObject house(Map<String, String> p) {
		try {
			return JsonParser.parseString(DataRows.param(p, "houselist")).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 必填项：类型、坐落、面积、价格、联系电话 */
	private static String check(JsonObject h) {
		if (DataRows.str(h, "fylx").length() == 0) {
			return "请选择房源类型";
		}
		if (DataRows.str(h, "fwzl").trim().length() == 0) {
			return "请填写房屋坐落";
		}
		if (DataRows.num(DataRows.str(h, "mj"), -1) <= 0) {
			return "请填写正确的面积";
		}
		if (DataRows.num(DataRows.str(h, "jg"), -1) < 0) {
			return "请填写正确的价格";
		}
		if (!Usermanage.isMobile(DataRows.str(h, "lxdh")) && DataRows.str(h, "lxdh").length() < 7) {
			return "请填写正确的联系电话";
		}
		return null;
	}

	private static JsonObject result(String code, String info) {
		JsonObject r = new JsonObject();
		r.addProperty("resultCode", code);
		r.addProperty("resultInfo", info);
		return r;
	}
}
