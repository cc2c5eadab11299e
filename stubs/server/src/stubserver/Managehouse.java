/*
 * Replacement server (see PortalServer): routes of controller c=managehouse (a member's own listings).
 * Members' listings are the records of data/myhouses.json: SourceHouseInfo fields (uid = the owner's userid)
 * plus databaseName, the table the app names them by: jy510_esf (live), jy510_esf_backup (信息储备),
 * jy510_esf_delete (已删), jy510_esf_outdate (过期, after 一键清理). The list rows are MyHouseInfo: gqqx = days
 * left (fbrq or the last refresh gxrq, plus yxqx days; negative = expired), ischange = "1" when refreshed today.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Managehouse {

	public static final String LIVE = "jy510_esf";
	public static final String BACKUP = "jy510_esf_backup";
	public static final String DELETED = "jy510_esf_delete";
	public static final String OUTDATE = "jy510_esf_outdate";

	/** 类型筛选 zslx → fylx（1 为全部） */
	private static final Map<String, String> types = new HashMap<String, String>();
	static {
		types.put("2", "出售");
		types.put("3", "出租");
		types.put("4", "合租");
		types.put("5", "求购");
		types.put("6", "求租");
	}

	/** 房源管理列表：data/myhouses.json 中本会员的在线房源；fylx 1 全部/2 推荐/3 有图/4 待审/5 个人可转中介（他人开放给中介的个人房源），zslx 类型 */
	public static Object getPersonalHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		if (Usermanage.user(s, p.get("userid")) == null) {
			return "用户不存在";
		}
		String status = p.get("fylx") == null ? "1" : p.get("fylx");
		JsonArray found = new JsonArray();
		for (JsonObject h : sorted(s, LIVE)) {
			boolean own = Usermanage.str(h, "uid").equals(p.get("userid"));
			boolean show;
			if ("5".equals(status)) {
				show = !own && "1".equals(Usermanage.str(h, "typeid")) && "0".equals(Usermanage.str(h, "kfzj"))
						&& days(h) >= 0;
			} else if ("2".equals(status)) {
				show = own && "y".equals(Usermanage.str(h, "sftj"));
			} else if ("3".equals(status)) {
				show = own && !Usermanage.isBlank(Usermanage.str(h, "tp"));
			} else if ("4".equals(status)) {
				show = own && "n".equals(Usermanage.str(h, "sfsh"));
			} else {
				show = own;
			}
			if (show && typeMatches(h, p.get("zslx"))) {
				found.add(row(h));
			}
		}
		return page(found, p);
	}

	/** 搜索自己的房源：data/myhouses.json 中本会员的在线房源，key 出现在坐落、小区、标题、描述或编号中 */
	public static Object getPersonalHouseBySearch(PortalServer s, Map<String, String> p, Map<String, String> files) {
		if (Usermanage.user(s, p.get("userid")) == null) {
			return "用户不存在";
		}
		String key = p.get("key");
		JsonArray found = new JsonArray();
		for (JsonObject h : sorted(s, LIVE)) {
			if (Usermanage.str(h, "uid").equals(p.get("userid")) && (Usermanage.isBlank(key)
					|| (Usermanage.str(h, "fwzl") + " " + Usermanage.str(h, "ssxq") + " " + Usermanage.str(h, "title") + " "
							+ Usermanage.str(h, "bz") + " " + Usermanage.str(h, "fyid")).contains(key.trim()))) {
				found.add(row(h));
			}
		}
		return page(found, p);
	}

	/** 刷新（更新）房源：data/myhouses.json，本人的在线房源，每天一次，gxrq 设为今天 */
	public static Object updatePersonalHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		Object found = owned(s, p);
		if (found instanceof String) {
			return found;
		}
		JsonObject h = (JsonObject) found;
		if (today().equals(Usermanage.str(h, "gxrq"))) {
			return "当天更新的房源无法更新";
		}
		h.addProperty("gxrq", today());
		h.addProperty("gxcs", String.valueOf(number(Usermanage.str(h, "gxcs")) + 1));
		return "Success";
	}

	/** 删除房源：data/myhouses.json，本人的在线房源移到已删房源 */
	public static Object deletePersonalHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		Object found = owned(s, p);
		if (found instanceof String) {
			return found;
		}
		JsonObject h = (JsonObject) found;
		if (today().equals(Usermanage.str(h, "gxrq"))) {
			return "当天更新的房源无法删除";
		}
		h.addProperty("sczt", "1");
		h.addProperty("sftj", "n");
		move(h, DELETED);
		return "Success";
	}

	/** 推荐房源：data/myhouses.json，中介会员本人的在线房源，推荐条数不超过会员的可推荐次数 ktjcs */
	public static Object recommendPersonalHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		Object found = owned(s, p);
		if (found instanceof String) {
			return found;
		}
		JsonObject h = (JsonObject) found;
		JsonObject member = Usermanage.member(s, Usermanage.user(s, p.get("userid")));
		if (!"2".equals(Usermanage.str(member, "typeid"))) {
			return "只有中介会员可以推荐房源";
		}
		if ("y".equals(Usermanage.str(h, "sftj"))) {
			return "该房源已推荐";
		}
		if (number(Usermanage.str(member, "ytjcs")) >= number(Usermanage.str(member, "ktjcs"))) {
			return "推荐条数已用完";
		}
		h.addProperty("sftj", "y");
		h.addProperty("tjly", p.get("remark") == null ? "" : p.get("remark"));
		return "Success";
	}

	/** 取消推荐：data/myhouses.json，本人已推荐的在线房源 */
	public static Object recommendBackPersonalHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		Object found = owned(s, p);
		if (found instanceof String) {
			return found;
		}
		JsonObject h = (JsonObject) found;
		if (!"y".equals(Usermanage.str(h, "sftj"))) {
			return "该房源未推荐";
		}
		h.addProperty("sftj", "n");
		h.addProperty("tjly", "");
		return "Success";
	}

	/** 备存房源列表：data/myhouses.json 中本会员的 jy510_esf_backup，zslx 类型 */
	public static Object getPersonalBackUpHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return list(s, p, BACKUP);
	}

	/** 删除备存房源：data/myhouses.json 的 jy510_esf_backup，按 fyid 彻底删除 */
	public static Object deletePersonalBackUpHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return remove(s, p.get("fyid"), BACKUP);
	}

	/** 已删房源列表：data/myhouses.json 中本会员的 jy510_esf_delete，zslx 类型 */
	public static Object getPersonalDeleteHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return list(s, p, DELETED);
	}

	/** 彻底删除已删房源：data/myhouses.json 的 jy510_esf_delete，按 fyid */
	public static Object delPersonalDeleteHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return remove(s, p.get("fyid"), DELETED);
	}

	/** 过期房源列表：data/myhouses.json 中本会员的 jy510_esf_outdate，zslx 类型 */
	public static Object getPersonalOutDateHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return list(s, p, OUTDATE);
	}

	/** 删除过期房源：data/myhouses.json，按 fyid 从 jy510_esf_outdate 移到已删房源 */
	public static Object deletePersonalOutDateHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = find(s, p.get("fyid"), OUTDATE);
		if (h == null) {
			return "房源不存在";
		}
		h.addProperty("sczt", "1");
		move(h, DELETED);
		return "Success";
	}

	/** 一键清理过期：data/myhouses.json，本会员已过期的在线房源移到过期房源 */
	public static Object clearPersonalOutDateHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		if (Usermanage.user(s, p.get("userid")) == null) {
			return "用户不存在";
		}
		int moved = 0;
		for (JsonObject h : sorted(s, LIVE)) {
			if (Usermanage.str(h, "uid").equals(p.get("userid")) && days(h) < 0) {
				h.addProperty("sftj", "n");
				move(h, OUTDATE);
				moved++;
			}
		}
		return moved > 0 ? "Success" : "没有过期的房源";
	}

	// ---------------------------------------------------------------- 房源记录（也供 esf 控制器用）

	/** 按 fyid 和表名 databaseName 找会员的房源记录 */
	public static JsonObject find(PortalServer s, String fyid, String databaseName) {
		for (JsonElement e : s.rows("myhouses")) {
			JsonObject h = e.getAsJsonObject();
			if (Usermanage.str(h, "fyid").equals(fyid) && Usermanage.str(h, "databaseName").equals(databaseName)) {
				return h;
			}
		}
		return null;
	}

	/** 新发布的房源记入 data/myhouses.json 的表 databaseName：新 fyid，发布日期今天，picList 的文件名换成上传后的路径存入 tp */
	public static JsonObject store(PortalServer s, JsonObject house, String databaseName) {
		house.addProperty("fyid", Usermanage.nextId(s.rows("myhouses"), "fyid"));
		house.addProperty("databaseName", databaseName);
		house.addProperty("fbrq", today());
		house.addProperty("gxrq", "0");
		house.addProperty("sftj", "n");
		house.addProperty("sczt", "0");
		if (house.has("picList") && house.get("picList").isJsonArray()) {
			StringBuilder tp = new StringBuilder();
			for (JsonElement e : house.getAsJsonArray("picList")) {
				tp.append(tp.length() > 0 ? "|" : "").append(Fileupload.path(e.getAsString()));
			}
			house.addProperty("tp", tp.toString());
			house.remove("picList");
		}
		s.rows("myhouses").add(house);
		return house;
	}

	/** PaginationMap：pageIndex 为行偏移，pageSize 为条数（默认 10） */
	static JsonObject page(JsonArray found, Map<String, String> p) {
		int from = (int) Math.max(0, number(p.get("pageIndex")));
		int size = p.get("pageSize") == null ? 10 : (int) Math.max(0, number(p.get("pageSize")));
		JsonArray list = new JsonArray();
		for (int i = from; i < found.size() && i < from + size; i++) {
			list.add(found.get(i));
		}
		JsonObject r = new JsonObject();
		r.addProperty("quantity", found.size());
		r.add("list", list);
		return r;
	}

	// ---------------------------------------------------------------- 内部

	/** 本会员在 table 中的房源，按类型筛选、分页 */
	private static Object list(PortalServer s, Map<String, String> p, String table) {
		if (Usermanage.user(s, p.get("userid")) == null) {
			return "用户不存在";
		}
		JsonArray found = new JsonArray();
		for (JsonObject h : sorted(s, table)) {
			if (Usermanage.str(h, "uid").equals(p.get("userid")) && typeMatches(h, p.get("zslx"))) {
				found.add(row(h));
			}
		}
		return page(found, p);
	}

	/** userid 的在线房源 fyid；不是本人的或不存在时返回提示文字 */
	private static Object owned(PortalServer s, Map<String, String> p) {
		JsonObject h = find(s, p.get("fyid"), LIVE);
		if (h == null) {
			return "房源不存在";
		}
		if (!Usermanage.str(h, "uid").equals(p.get("userid"))) {
			return "无权操作该房源";
		}
		return h;
	}

	private static Object remove(PortalServer s, String fyid, String table) {
		JsonObject h = find(s, fyid, table);
		if (h == null) {
			return "房源不存在";
		}
		JsonArray rows = s.rows("myhouses");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) == h) {
				rows.remove(i);
				break;
			}
		}
		return "Success";
	}

	/** 房源移到另一张表 */
	private static void move(JsonObject h, String to) {
		h.addProperty("databaseName", to);
	}

	/** table 中的房源，最近发布或刷新的在前 */
	private static List<JsonObject> sorted(PortalServer s, String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : s.rows("myhouses")) {
			if (table.equals(Usermanage.str(e.getAsJsonObject(), "databaseName"))) {
				list.add(e.getAsJsonObject());
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				int c = base(b).compareTo(base(a));
				return c != 0 ? c : Long.compare(number(Usermanage.str(b, "fyid")), number(Usermanage.str(a, "fyid")));
			}
		});
		return list;
	}

	private static boolean typeMatches(JsonObject h, String zslx) {
		return zslx == null || !types.containsKey(zslx) || types.get(zslx).equals(Usermanage.str(h, "fylx"));
	}

	/** MyHouseInfo 行：tp 只取第一张图 */
	private static JsonObject row(JsonObject h) {
		JsonObject r = new JsonObject();
		String[] keys = { "fyid", "fylx", "fwzl", "mj", "jg", "fbrq", "yxqx", "sfsh", "gxrq", "sftj" };
		for (String k : keys) {
			r.addProperty(k, Usermanage.str(h, k));
		}
		r.addProperty("tp", Usermanage.str(h, "tp").split("\\|")[0]);
		r.addProperty("gqqx", String.valueOf(days(h)));
		r.addProperty("ischange", today().equals(Usermanage.str(h, "gxrq")) ? "1" : "0");
		return r;
	}

	/** 发布日期与最后刷新日期中较晚的一个 */
	private static String base(JsonObject h) {
		String fbrq = Usermanage.str(h, "fbrq"), gxrq = Usermanage.str(h, "gxrq");
		return gxrq.compareTo(fbrq) > 0 && gxrq.length() == 10 ? gxrq : fbrq;
	}

	/** 剩余天数：base + yxqx − 今天，负数为已过期 */
	private static long days(JsonObject h) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		try {
			long start = f.parse(base(h)).getTime(), now = f.parse(today()).getTime();
			return Math.round((start - now) / 86400000.0) + number(Usermanage.str(h, "yxqx"));
		} catch (ParseException e) {
			return -1;
		}
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static long number(String v) {
		try {
			return Long.parseLong(v.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
