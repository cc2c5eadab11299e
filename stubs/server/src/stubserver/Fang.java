/*
 * Replacement server (see PortalServer): routes of controller c=fang (房超市: units for sale in new-house
 * projects). The units are the rows of data/hm_houses.json (HouseMarketDetaillistInfo fields; xszt "38" 在售,
 * "49" 特价, other = sold; wylb = the app's usage-type code, tese = feature codes, the other code fields are
 * data/datasets.json ids), in the buildings of data/hm_buildings.json and the staircases of data/hm_units.json,
 * with the layouts of data/hm_layouts.json; project fields come from data/newhouses.json (id = newlpid).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Fang {

	static final String LAW = "本房源信息由开发商提供，仅供参考，面积、价格以正式合同为准。";

	/** 楼盘列表（区域、总价、面积、用途、楼层、交房、户型、关键字及更多条件）：有符合条件在售房源的楼盘，带各户型套数 */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		Map<String, List<JsonObject>> byProject = new LinkedHashMap<String, List<JsonObject>>();
		String key = DataRows.param(p, "keywords");
		for (JsonObject lp : DataRows.list(s.rows("newhouses"))) {
			if (DataRows.inArea(DataRows.param(p, "szqy"), DataRows.str(lp, "quyu"))
					&& (!DataRows.given(key) || Spf.matches(lp, key))
					&& (!DataRows.given(DataRows.param(p, "school")) || DataRows.str(lp, "xq").contains(DataRows.param(p, "school")))
					&& (!DataRows.given(DataRows.param(p, "schoolm")) || DataRows.str(lp, "xqz").contains(DataRows.param(p, "schoolm")))) {
				List<JsonObject> houses = new ArrayList<JsonObject>();
				for (JsonObject h : DataRows.list(s.rows("hm_houses"))) {
					if (DataRows.str(h, "newlpid").equals(DataRows.str(lp, "id")) && matches(s, h, p, DataRows.param(p, "hx"))) {
						houses.add(h);
					}
				}
				if (houses.size() > 0) {
					byProject.put(DataRows.str(lp, "id"), houses);
				}
			}
		}
		List<JsonObject> projects = new ArrayList<JsonObject>();
		for (Map.Entry<String, List<JsonObject>> e : byProject.entrySet()) {
			projects.add(project(s, DataRows.find(s.rows("newhouses"), "id", e.getKey()), e.getValue()));
		}
		return DataRows.page(projects, p);
	}

	/** 房源列表（newlpid、hxid：-1 全部，no 为非标准层；总价、面积、楼层、排序及更多条件）：hm_houses 的在售房源 */
	public static Object fanglist(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String lpid = DataRows.param(p, "newlpid"), hxid = DataRows.param(p, "hxid");
		for (JsonObject h : DataRows.list(s.rows("hm_houses"))) {
			if ((!DataRows.given(lpid) || DataRows.str(h, "newlpid").equals(lpid))
					&& (!DataRows.given(hxid) || ("no".equals(hxid) ? DataRows.str(h, "hxid").length() == 0 : DataRows.str(h, "hxid").equals(hxid)))
					&& matches(s, h, p, DataRows.param(p, "housetype"))) {
				found.add(h);
			}
		}
		sort(found, DataRows.param(p, "sort"));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject h : found) {
			rows.add(row(s, h));
		}
		return DataRows.page(rows, p);
	}

	/** 房源详情（id、userid：收藏 id 见 favorites typeid 6）：[{law, list:[房源、楼盘、楼栋、单元字段], childlist:楼栋各单元的房号}]，浏览量加一 */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = DataRows.find(s.rows("hm_houses"), "id", DataRows.param(p, "id"));
		if (h == null) {
			return "房源不存在";
		}
		h.addProperty("hits", String.valueOf((int) DataRows.num(DataRows.str(h, "hits"), 0) + 1));
		JsonObject d = h.deepCopy();
		d.remove("wylb");
		d.remove("tese");
		JsonObject lp = DataRows.find(s.rows("newhouses"), "id", DataRows.str(h, "newlpid"));
		String[] lpKeys = { "lpmc", "dlwz", "zhuquyu", "quyu", "slc", "wyxt", "xsgs", "kfs", "wggs", "lpjs", "wgf", "jzmj", "rjl",
				"xq", "xqz", "xsrx", "position", "zbpt", "newzdj" };
		for (String k : lpKeys) {
			d.addProperty(k, DataRows.str(lp, k));
		}
		JsonObject b = DataRows.find(s.rows("hm_buildings"), "id", DataRows.str(h, "lpsandid"));
		d.addProperty("lpsandtable_subject", DataRows.str(b, "subject"));
		d.addProperty("lpsandtable_position", DataRows.str(b, "position"));
		d.addProperty("lpsandphoto_thumb", DataRows.str(b, "photo"));
		d.addProperty("kpsj", DataRows.str(b, "kpsj"));
		d.addProperty("jfsj", DataRows.str(b, "jfsj"));
		d.addProperty("unitnum1", DataRows.str(b, "unitnum1"));
		d.addProperty("hushunum", DataRows.str(b, "hushunum"));
		JsonObject u = DataRows.find(s.rows("hm_units"), "id", DataRows.str(h, "lpunitid"));
		d.addProperty("lpsandunit_subject", DataRows.str(u, "subject") + "单元");
		d.addProperty("lpsandunit_position", DataRows.str(u, "position"));
		d.addProperty("tihu", DataRows.str(u, "tihu"));
		d.addProperty("floor", DataRows.str(u, "floor"));
		d.addProperty("rukou1", DataRows.str(u, "rukou1"));
		d.addProperty("hushu", DataRows.str(u, "hushu"));
		d.addProperty("favorite_id", Esf.favorite(s, DataRows.param(p, "userid"), "6", DataRows.str(h, "id")));
		return detail(s, d, DataRows.str(h, "lpsandid"));
	}

	/** 楼盘的楼栋（newlpid）：hm_buildings，xszt1 为 2（有在售房源）或 1（售完） */
	public static Object getldinfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray out = new JsonArray();
		for (JsonObject b : DataRows.list(s.rows("hm_buildings"))) {
			if (DataRows.str(b, "newlpid").equals(DataRows.param(p, "newlpid"))) {
				JsonObject r = DataRows.pick(b, "id", "subject", "position");
				r.addProperty("xszt1", onSale(s, DataRows.str(b, "id")) ? "2" : "1");
				out.add(r);
			}
		}
		return out;
	}

	/** 楼栋信息（id 为楼栋）：开盘、交房、单元数、户数，及各单元的房号（同 view 的形状）：hm_buildings、hm_units、hm_houses */
	public static Object getluinfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject b = DataRows.find(s.rows("hm_buildings"), "id", DataRows.param(p, "id"));
		if (b == null) {
			return "楼栋不存在";
		}
		JsonObject d = DataRows.pick(b, "id", "newlpid", "subject", "kpsj", "jfsj", "unitnum1", "hushunum", "position");
		d.addProperty("lpmc", DataRows.str(DataRows.find(s.rows("newhouses"), "id", DataRows.str(b, "newlpid")), "lpmc"));
		return detail(s, d, DataRows.str(b, "id"));
	}

	// ---------------------------------------------------------------- 也供 Keywords 用

	/** 是否在售（38 在售，49 特价） */
	static boolean listed(JsonObject h) {
		return "38".equals(DataRows.str(h, "xszt")) || "49".equals(DataRows.str(h, "xszt"));
	}

	// ---------------------------------------------------------------- 内部

	/** 在售且符合房源条件；layout 为户型条件（"N室" 或 "3室|2厅"） */
	private static boolean matches(PortalServer s, JsonObject h, Map<String, String> p, String layout) {
		if (!listed(h)) {
			return false;
		}
		if (!DataRows.inRange(DataRows.str(h, "youhuitotal"), DataRows.param(p, "pricesMin"), DataRows.param(p, "pricesMax"))
				|| !DataRows.inRange(DataRows.str(h, "mj"), DataRows.param(p, "spaceMin"), DataRows.param(p, "spaceMax"))
				|| DataRows.given(DataRows.param(p, "lplx")) && !DataRows.str(h, "lplx").equals(DataRows.param(p, "lplx"))) {
			return false;
		}
		// fyxt：楼盘列表“更多”里的房源形态 id（fyxt 列），或标签页“优惠”的 id（fytd 列）
		String fyxt = DataRows.param(p, "fyxt");
		if (!DataRows.hasCode(DataRows.str(h, "fyxt"), fyxt) && !DataRows.hasCode(DataRows.str(h, "fytd"), fyxt)) {
			return false;
		}
		String[][] codes = { { "toward", "chaoxiang1" }, { "tese", "tese" }, { "wuyetype", "wylb" },
				{ "dianti", "dianti" }, { "chuanghu", "chuanghu" }, { "yangtai", "yangtai" }, { "lutai", "lutai" },
				{ "huayuan", "huayuan" }, { "weizhi", "weizhi" }, { "zxcd", "zxcd" }, { "xingtai", "xingtai" } };
		for (String[] c : codes) {
			if (!DataRows.hasCode(DataRows.str(h, c[1]), DataRows.param(p, c[0]))) {
				return false;
			}
		}
		if (DataRows.given(layout)) {
			for (String part : layout.split("\\|")) {
				if (!DataRows.str(h, "housetype").contains(part.trim())) {
					return false;
				}
			}
		}
		JsonObject b = DataRows.find(s.rows("hm_buildings"), "id", DataRows.str(h, "lpsandid"));
		return floor(DataRows.str(h, "szlc"), DataRows.param(p, "szlc")) && delivery(DataRows.str(b, "jfsj"), DataRows.param(p, "jfsj"));
	}

	/** 楼层段（getFloorRanges 的序号）：1 为 1-6 层，2 为 7-12 层，3 为 12 层以上 */
	private static boolean floor(String szlc, String index) {
		int f = (int) DataRows.num(szlc, -1);
		if ("1".equals(index)) {
			return f >= 1 && f <= 6;
		} else if ("2".equals(index)) {
			return f >= 7 && f <= 12;
		} else if ("3".equals(index)) {
			return f > 12;
		}
		return true;
	}

	/** 交房时间（getCompletionPeriods 的序号）：1 现房（已交房），2-5 为今后半年、1 年、2 年、3 年内交房 */
	private static boolean delivery(String jfsj, String index) {
		if (!DataRows.given(index)) {
			return true;
		}
		String now = new SimpleDateFormat("yyyy-MM").format(new Date());
		if ("1".equals(index)) {
			return jfsj.length() > 0 && jfsj.compareTo(now) <= 0;
		}
		int[] months = { 0, 0, 6, 12, 24, 36 };
		int i = (int) DataRows.num(index, -1);
		if (i < 2 || i > 5) {
			return true;
		}
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months[i]);
		String until = new SimpleDateFormat("yyyy-MM").format(c.getTime());
		return jfsj.compareTo(now) > 0 && jfsj.compareTo(until) <= 0;
	}

	/** 排序（getSortOptions 的序号）：1/2 面积升降，3/4 总价升降，5/6 楼层升降；其他按更新时间新到旧 */
	private static void sort(List<JsonObject> houses, final String sort) {
		Collections.sort(houses, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				String field = "1".equals(sort) || "2".equals(sort) ? "mj" : "3".equals(sort) || "4".equals(sort) ? "youhuitotal"
						: "5".equals(sort) || "6".equals(sort) ? "szlc" : "updatetime";
				int c = Double.compare(DataRows.num(DataRows.str(a, field), 0), DataRows.num(DataRows.str(b, field), 0));
				return "1".equals(sort) || "3".equals(sort) || "5".equals(sort) ? c : -c;
			}
		});
	}

	/** 楼栋 building 中是否有在售房源 */
	private static boolean onSale(PortalServer s, String building) {
		for (JsonObject h : DataRows.list(s.rows("hm_houses"))) {
			if (DataRows.str(h, "lpsandid").equals(building) && listed(h)) {
				return true;
			}
		}
		return false;
	}

	/** 楼盘行（HouseMarketLpInfo）：符合条件的房源套数，及按户型分的套数 */
	private static JsonObject project(PortalServer s, JsonObject lp, List<JsonObject> houses) {
		JsonObject r = new JsonObject();
		r.addProperty("newlpid", DataRows.str(lp, "id"));
		r.addProperty("lpmc", DataRows.str(lp, "lpmc"));
		r.addProperty("dlwz", DataRows.str(lp, "dlwz"));
		r.addProperty("quyu", DataRows.str(lp, "quyu"));
		r.addProperty("zhuquyu", DataRows.str(lp, "zhuquyu"));
		r.addProperty("xsrx", DataRows.str(lp, "xsrx"));
		r.addProperty("phone", DataRows.str(lp, "xsrx").split(",")[0]);
		r.addProperty("num", String.valueOf(houses.size()));
		StringBuilder pic = new StringBuilder(DataRows.str(lp, "pic"));
		if (lp.has("pics") && lp.getAsJsonArray("pics").size() > 0) {
			pic.append("|").append(DataRows.str(lp.getAsJsonArray("pics").get(0).getAsJsonObject(), "path"));
		}
		r.addProperty("pic", pic.toString());
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonObject h : houses) {
			String key = DataRows.str(h, "hxid") + "#" + DataRows.str(h, "lplx");
			counts.put(key, counts.containsKey(key) ? counts.get(key) + 1 : 1);
		}
		JsonArray hx = new JsonArray();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			String[] k = e.getKey().split("#", -1);
			JsonObject l = DataRows.find(s.rows("hm_layouts"), "hxid", k[0]);
			JsonObject i = new JsonObject();
			i.addProperty("hxid", k[0]);
			i.addProperty("hxthumb", DataRows.str(l, "hxthumb"));
			i.addProperty("dymj", l == null ? "0" : DataRows.str(l, "dymj"));
			i.addProperty("wyxt", DataRows.str(l, "wyxt"));
			i.addProperty("hxtd", DataRows.str(l, "hxtd"));
			i.addProperty("num", String.valueOf(e.getValue()));
			i.addProperty("newlpid", DataRows.str(lp, "id"));
			i.addProperty("lpmc", DataRows.str(lp, "lpmc"));
			i.addProperty("lplx", k[1]);
			hx.add(i);
		}
		r.add("hxhouse", hx);
		return r;
	}

	/** 房源列表行（HouseMarketInfo） */
	private static JsonObject row(PortalServer s, JsonObject h) {
		JsonObject r = DataRows.pick(h, "id", "newlpid", "subject", "mj", "price", "pricetotal", "youhui", "youhuitotal", "biaoqian",
				"hxid", "lpsandid", "lpunitid", "roomno", "szlc", "zlc", "fyxt", "fytd", "photo1");
		JsonObject lp = DataRows.find(s.rows("newhouses"), "id", DataRows.str(h, "newlpid"));
		r.addProperty("lpmc", DataRows.str(lp, "lpmc"));
		r.addProperty("quyu", DataRows.str(lp, "quyu"));
		r.addProperty("newzdj", DataRows.str(lp, "newzdj"));
		r.addProperty("wuyetype1", DataRows.str(h, "wuyetype"));
		r.addProperty("floorno", DataRows.str(h, "szlc"));
		return r;
	}

	/** [{law, list:[d], childlist:[{unitlist, roomlist}]}]：楼栋 building 的各单元及其房号（房源 id、房号、销售状态） */
	private static JsonArray detail(PortalServer s, JsonObject d, String building) {
		JsonArray children = new JsonArray();
		for (JsonObject u : DataRows.list(s.rows("hm_units"))) {
			if (DataRows.str(u, "sandid").equals(building)) {
				JsonObject c = new JsonObject();
				c.add("unitlist", u.deepCopy());
				JsonArray rooms = new JsonArray();
				for (JsonObject h : DataRows.list(s.rows("hm_houses"))) {
					if (DataRows.str(h, "lpunitid").equals(DataRows.str(u, "id"))) {
						rooms.add(DataRows.pick(h, "id", "roomno", "xszt"));
					}
				}
				c.add("roomlist", rooms);
				children.add(c);
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("law", LAW);
		JsonArray list = new JsonArray();
		list.add(d);
		r.add("list", list);
		r.add("childlist", children);
		JsonArray out = new JsonArray();
		out.add(r);
		return out;
	}
}
