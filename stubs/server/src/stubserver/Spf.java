/*
 * Replacement server (see PortalServer): routes of controller c=spf (new-house projects). The projects are
 * the rows of data/newhouses.json: NewHouseDetailInfo fields plus the list/filter fields price (元/㎡),
 * minmj/maxmj (㎡), sale (1 认筹开盘, 2 在售, 3 尾房), hits, letter, and pics ({path, title, type 1-5 or 9}).
 * Their Q&A comes from data/questions.json (lpmc), favourites from data/favorites.json (typeid 1).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Spf {

	/** 新房列表（区域、面积、均价、类型、销售状态、排序、关键字）：newhouses */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String key = DataRows.param(p, "key");
		for (JsonObject h : DataRows.list(s.rows("newhouses"))) {
			if (DataRows.inArea(DataRows.param(p, "area"), DataRows.str(h, "quyu"))
					&& overlaps(h, DataRows.param(p, "spaceMin"), DataRows.param(p, "spaceMax"))
					&& DataRows.inRange(DataRows.str(h, "price"), DataRows.param(p, "pricesMin"), DataRows.param(p, "pricesMax"))
					&& DataRows.hasCode(DataRows.str(h, "wyxt"), DataRows.param(p, "wyxt"))
					&& (!DataRows.given(DataRows.param(p, "sale")) || DataRows.str(h, "sale").equals(DataRows.param(p, "sale")))
					&& (key.length() == 0 || matches(h, key))) {
				found.add(h);
			}
		}
		sort(found, DataRows.param(p, "sort"));
		return DataRows.page(rows(found), p);
	}

	/** 新房关键字搜索（key）：newhouses */
	public static Object search(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String key = DataRows.param(p, "key");
		for (JsonObject h : DataRows.list(s.rows("newhouses"))) {
			if (key.length() == 0 || matches(h, key)) {
				found.add(h);
			}
		}
		return DataRows.page(rows(found), p);
	}

	/** 楼盘详情（id、userid）：newhouses，户型图、问答（questions）、周边楼盘（最近的 3 个）、相册、收藏 id */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = DataRows.find(s.rows("newhouses"), "id", DataRows.param(p, "id"));
		if (h == null) {
			return "楼盘不存在";
		}
		JsonObject d = h.deepCopy();
		String[] internal = { "price", "minmj", "maxmj", "sale", "hits", "letter", "pics" };
		for (String k : internal) {
			d.remove(k);
		}
		JsonArray hx = new JsonArray();
		for (JsonObject l : layouts(h)) {
			JsonObject i = DataRows.pick(l, "title", "hx", "dymj", "hxxz", "wyxt");
			i.addProperty("path", DataRows.str(l, "path").split("\\|")[0]);
			hx.add(i);
		}
		d.add("hxInfo", hx);
		List<JsonObject> qa = new ArrayList<JsonObject>();
		for (JsonObject q : Question.newest(s)) {
			if (DataRows.str(q, "lpmc").equals(DataRows.str(h, "lpmc"))) {
				qa.add(Question.row(q));
			}
		}
		d.add("qaInfo", DataRows.array(qa.size() > 5 ? qa.subList(0, 5) : qa));
		d.add("zbInfo", DataRows.array(rows(nearest(s, h, 3))));
		d.add("xgInfo", album(h));
		d.addProperty("scid", Esf.favorite(s, DataRows.param(p, "userid"), "1", DataRows.str(h, "id")));
		return d;
	}

	/** 楼盘各期户型（lpid）：newhouses 的 fqInfo → [{fqmc, hxList}] */
	public static Object houselist(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject h = DataRows.find(s.rows("newhouses"), "id", DataRows.param(p, "lpid"));
		if (h == null) {
			return "楼盘不存在";
		}
		JsonArray out = new JsonArray();
		for (JsonObject f : DataRows.list(h.getAsJsonArray("fqInfo"))) {
			out.add(DataRows.pick(f, "fqmc", "hxList"));
		}
		return out;
	}

	/** 地图上的全部楼盘（名称、坐标、图片、区域、地址、均价）：newhouses */
	public static Object getAllNewHouseTitle(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return rows(DataRows.list(s.rows("newhouses")));
	}

	// ---------------------------------------------------------------- 内部

	/** 列表行（NewHouseInfo） */
	static JsonObject row(JsonObject h) {
		JsonObject r = new JsonObject();
		r.addProperty("id", DataRows.str(h, "id"));
		r.addProperty("name", DataRows.str(h, "lpmc"));
		r.addProperty("administrative", DataRows.str(h, "quyu"));
		r.addProperty("area", DataRows.str(h, "zhuquyu"));
		r.addProperty("address", DataRows.str(h, "dlwz"));
		r.addProperty("price", DataRows.str(h, "price"));
		r.addProperty("tel", DataRows.str(h, "xsrx").split(",")[0]);
		r.addProperty("xiaoxue", DataRows.str(h, "xq"));
		r.addProperty("zhongxue", DataRows.str(h, "xqz"));
		r.addProperty("pic", DataRows.str(h, "pic"));
		r.addProperty("position", DataRows.str(h, "position"));
		return r;
	}

	private static List<JsonObject> rows(List<JsonObject> projects) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject h : projects) {
			out.add(row(h));
		}
		return out;
	}

	/** 关键字：楼盘名、地址、区域、开发商 */
	static boolean matches(JsonObject h, String key) {
		return DataRows.hasKey(h, key, "lpmc", "dlwz", "quyu", "zhuquyu", "kfs");
	}

	/** 户型面积段 [minmj, maxmj] 与所选面积段有交集 */
	private static boolean overlaps(JsonObject h, String min, String max) {
		double lo = DataRows.num(min, -1), hi = DataRows.num(max, -1);
		double a = DataRows.num(DataRows.str(h, "minmj"), 0), b = DataRows.num(DataRows.str(h, "maxmj"), 0);
		return !(lo > 0 && b < lo) && !(hi > 0 && a > hi);
	}

	/** 排序：1 关注率（hits）高到低，2 楼盘字母；其他按编号 */
	private static void sort(List<JsonObject> projects, final String sort) {
		Collections.sort(projects, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				if ("1".equals(sort)) {
					return Double.compare(DataRows.num(DataRows.str(b, "hits"), 0), DataRows.num(DataRows.str(a, "hits"), 0));
				} else if ("2".equals(sort)) {
					return DataRows.str(a, "letter").compareTo(DataRows.str(b, "letter"));
				}
				return Double.compare(DataRows.num(DataRows.str(a, "id"), 0), DataRows.num(DataRows.str(b, "id"), 0));
			}
		});
	}

	/** 各期的全部户型 */
	private static List<JsonObject> layouts(JsonObject h) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (h.has("fqInfo") && h.get("fqInfo").isJsonArray()) {
			for (JsonObject f : DataRows.list(h.getAsJsonArray("fqInfo"))) {
				if (f.has("hxList") && f.get("hxList").isJsonArray()) {
					out.addAll(DataRows.list(f.getAsJsonArray("hxList")));
				}
			}
		}
		return out;
	}

	/** 离该楼盘最近的 n 个其他楼盘（按 position 的经纬度） */
	private static List<JsonObject> nearest(PortalServer s, JsonObject h, int n) {
		final double[] at = lngLat(DataRows.str(h, "position"));
		List<JsonObject> others = new ArrayList<JsonObject>();
		for (JsonObject o : DataRows.list(s.rows("newhouses"))) {
			if (!DataRows.str(o, "id").equals(DataRows.str(h, "id")) && lngLat(DataRows.str(o, "position")) != null) {
				others.add(o);
			}
		}
		if (at == null) {
			return others.subList(0, Math.min(n, others.size()));
		}
		Collections.sort(others, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(distance(at, lngLat(DataRows.str(a, "position"))), distance(at, lngLat(DataRows.str(b, "position"))));
			}
		});
		return others.subList(0, Math.min(n, others.size()));
	}

	private static double[] lngLat(String position) {
		String[] a = position.split("\\|");
		if (a.length != 2) {
			return null;
		}
		double lng = DataRows.num(a[0], Double.NaN), lat = DataRows.num(a[1], Double.NaN);
		return Double.isNaN(lng) || Double.isNaN(lat) ? null : new double[] { lng, lat };
	}

	private static double distance(double[] a, double[] b) {
		return (a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]);
	}

	/** 相册（NewHouseSpicsInfo）：list0 全部，list1-5、list9 按图片类型 */
	private static JsonObject album(JsonObject h) {
		JsonObject a = new JsonObject();
		String[] types = { "0", "1", "2", "3", "4", "5", "9" };
		for (String t : types) {
			a.add("list" + t, new JsonArray());
		}
		int n = 0;
		if (h.has("pics") && h.get("pics").isJsonArray()) {
			for (JsonElement e : h.getAsJsonArray("pics")) {
				JsonObject pic = e.getAsJsonObject();
				JsonObject i = DataRows.pick(pic, "path", "title");
				a.getAsJsonArray("list0").add(i);
				if (a.has("list" + DataRows.str(pic, "type"))) {
					a.getAsJsonArray("list" + DataRows.str(pic, "type")).add(i.deepCopy());
				}
				n++;
			}
		}
		a.addProperty("quantity", n);
		return a;
	}
}
