/*
 * Replacement server (see PortalServer): routes of controller c=keywords (communities, search keywords and
 * the home search). Communities are the rows of data/gardens.json (GardenInfo / CommunityInfo fields; xqid "0"
 * rows are the 市区/乡镇 choices of the publish form). Keywords are data/keywords.json (KeywordsInfo fields
 * plus count, the number of searches; typeid 1 新房, 2 二手房, 3 房博士, 4 租房, 5 小区, 7 房超市, 8 新闻,
 * ifbutton "1" = quick button, fromid = news column); searched words are counted or added there.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Keywords {

	/** 所有小区（选择小区）：data/gardens.json */
	public static Object getAllGardenList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("gardens");
	}

	/** 地图找房的小区（有坐标的）：gardens */
	public static Object getAllGardenInfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray out = new JsonArray();
		for (JsonObject g : DataRows.list(s.rows("gardens"))) {
			if (!"0".equals(DataRows.str(g, "xqid")) && DataRows.str(g, "position").contains("|")) {
				out.add(DataRows.pick(g, "xqid", "xqjc", "szqy", "xq", "xqz", "xqwz", "xqjj", "xqlx", "position", "xqtp", "xqzm", "quyu", "letter"));
			}
		}
		return out;
	}

	/** 小区搜索（key 在名称、地址、片区、街道、拼音中；行偏移分页），带在售、在租套数：gardens、esfhouses、myhouses */
	public static Object getCommunityBySearch(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String key = DataRows.param(p, "key");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject g : DataRows.list(s.rows("gardens"))) {
			if (!"0".equals(DataRows.str(g, "xqid")) && DataRows.hasKey(g, key, "xqjc", "xqwz", "szqy", "quyu", "zhuquyu", "letter")) {
				JsonObject c = g.deepCopy();
				c.addProperty("oldnum", String.valueOf(count(Esf.live(s, Esf.SALE), DataRows.str(g, "xqid"))));
				c.addProperty("rentnum", String.valueOf(count(Esf.live(s, Esf.RENT), DataRows.str(g, "xqid"))));
				found.add(c);
			}
		}
		return DataRows.page(found, p);
	}

	/** 快捷搜索按钮（typeid；fromid 为新闻栏目时只取该栏目的），搜索多的在前：keywords */
	public static Object getKeywordsList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject k : ranked(s, DataRows.param(p, "typeid"), DataRows.param(p, "fromid"))) {
			if ("1".equals(DataRows.str(k, "ifbutton"))) {
				found.add(k);
			}
		}
		return DataRows.array(found);
	}

	/** 输入提示（typeid、key；catid 为新闻栏目），含 key 的关键字，搜索多的在前，最多 10 个：keywords */
	public static Object getKeywordsListByKey(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String key = DataRows.param(p, "key");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject k : ranked(s, DataRows.param(p, "typeid"), DataRows.param(p, "catid"))) {
			if (key.length() > 0 && DataRows.str(k, "keyword").contains(key) && found.size() < 10) {
				found.add(k);
			}
		}
		return DataRows.array(found);
	}

	/** 记一次搜索（keywordinfo = KeywordsInfo JSON，词为 keyword 或 spwords）：keywords 中计数加一，新词加入 */
	public static Object changeKeyWordsCount(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(DataRows.param(p, "keywordinfo")).getAsJsonObject();
		} catch (RuntimeException e) {
			return "关键字信息有误";
		}
		String word = DataRows.str(info, "keyword").trim();
		if (word.length() == 0) {
			word = DataRows.str(info, "spwords").trim();
		}
		if (word.length() == 0) {
			return "关键字为空";
		}
		String typeid = DataRows.str(info, "typeid");
		for (JsonObject k : DataRows.list(s.rows("keywords"))) {
			if (DataRows.str(k, "typeid").equals(typeid) && DataRows.str(k, "keyword").equals(word)) {
				k.addProperty("count", (int) DataRows.num(DataRows.str(k, "count"), 0) + 1);
				return "Success";
			}
		}
		JsonObject k = new JsonObject();
		k.addProperty("kid", DataRows.nextId(s.rows("keywords"), "kid", 1));
		k.addProperty("keyword", word);
		k.addProperty("spwords", "");
		k.addProperty("fromid", DataRows.given(DataRows.str(info, "fromid")) ? DataRows.str(info, "fromid") : "0");
		k.addProperty("typeid", typeid);
		k.addProperty("ifbutton", "0");
		k.addProperty("sourceid", DataRows.str(info, "sourceid"));
		k.addProperty("count", 1);
		s.rows("keywords").add(k);
		return "Success";
	}

	/** 首页综合搜索（key）：各类中名称含 key 的楼盘、小区及新闻、问答的条数（KeyInfo） */
	public static Object getKeywordsAll(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String key = DataRows.param(p, "key");
		JsonObject out = new JsonObject();
		int total = 0;
		if (key.length() > 0) {
			Map<String, Integer> fang = new LinkedHashMap<String, Integer>();
			for (JsonObject h : DataRows.list(s.rows("hm_houses"))) {
				JsonObject lp = DataRows.find(s.rows("newhouses"), "id", DataRows.str(h, "newlpid"));
				if (Fang.listed(h) && lp != null && Spf.matches(lp, key)) {
					add(fang, DataRows.str(lp, "lpmc"));
				}
			}
			Map<String, Integer> lpinfo = new LinkedHashMap<String, Integer>();
			for (JsonObject lp : DataRows.list(s.rows("newhouses"))) {
				if (Spf.matches(lp, key)) {
					add(lpinfo, DataRows.str(lp, "lpmc"));
				}
			}
			total += group(out, "fang", fang) + group(out, "esf", communities(s, Esf.SALE, key))
					+ group(out, "rent", communities(s, Esf.RENT, key)) + group(out, "lpinfo", lpinfo);
			Map<String, Integer> question = new LinkedHashMap<String, Integer>();
			for (JsonObject q : DataRows.list(s.rows("questions"))) {
				if (DataRows.hasKey(q, key, "bt", "dfnr", "lpmc")) {
					add(question, key);
				}
			}
			Map<String, Integer> gfnews = new LinkedHashMap<String, Integer>(), fznews = new LinkedHashMap<String, Integer>();
			for (int i = 0; i < News.find(s, "124", key).size(); i++) {
				add(gfnews, key);
			}
			for (int i = 0; i < News.find(s, "79", key).size(); i++) {
				add(fznews, key);
			}
			total += group(out, "question", question) + group(out, "gfnews", gfnews) + group(out, "fznews", fznews);
		}
		out.addProperty("totalnum", String.valueOf(total));
		return out;
	}

	// ---------------------------------------------------------------- 内部

	/** typeid 的关键字（fromid 给出时只取该栏目的），按搜索次数多到少 */
	private static List<JsonObject> ranked(PortalServer s, String typeid, String fromid) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject k : DataRows.list(s.rows("keywords"))) {
			if (DataRows.str(k, "typeid").equals(typeid) && (!DataRows.given(fromid) || DataRows.str(k, "fromid").equals(fromid))) {
				found.add(k);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Double.compare(DataRows.num(DataRows.str(b, "count"), 0), DataRows.num(DataRows.str(a, "count"), 0));
			}
		});
		return found;
	}

	/** 小区中在售（或在租）房源的套数 */
	private static int count(List<JsonObject> houses, String xqid) {
		int n = 0;
		for (JsonObject h : houses) {
			if (DataRows.str(h, "xqid").equals(xqid)) {
				n++;
			}
		}
		return n;
	}

	/** 小区名或片区含 key 的房源，按小区名计数 */
	private static Map<String, Integer> communities(PortalServer s, String[] types, String key) {
		Map<String, Integer> out = new LinkedHashMap<String, Integer>();
		for (JsonObject h : Esf.live(s, types)) {
			String name = DataRows.str(h, "ssxq");
			if (name.contains(key) || Esf.district(s, h).contains(key)) {
				add(out, name.length() > 0 ? name : key);
			}
		}
		return out;
	}

	private static void add(Map<String, Integer> counts, String name) {
		counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
	}

	/** 一组结果 [{key, name, total}]（key 为打开列表时搜索的词）；返回条数合计，没有时不写该组 */
	private static int group(JsonObject out, String name, Map<String, Integer> counts) {
		if (counts.isEmpty()) {
			return 0;
		}
		JsonArray list = new JsonArray();
		int total = 0;
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			JsonObject item = new JsonObject();
			item.addProperty("key", e.getKey());
			item.addProperty("name", e.getKey());
			item.addProperty("total", String.valueOf(e.getValue()));
			list.add(item);
			total += e.getValue();
		}
		out.add(name, list);
		return total;
	}
}
