/*
 * Replacement server (see PortalServer): routes of controller c=news (news lists, menus, home columns and
 * hotline). News are the rows of data/news.json (NewsInfo fields plus catid and content; the article pages
 * are files/mnews-view-<id>.html), categories data/newscats.json (id, name, parentid), home columns
 * data/indexcolumns.json, hotline data/indexphone.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class News {

	/** 首页新闻列表（catid，-1 为全部；pageIndex 行偏移，pageSize）：news */
	public static Object getIndexNewsList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return DataRows.page(find(s, DataRows.param(p, "catid"), ""), p);
	}

	/** 首页快讯：最新 5 条 news */
	public static Object getindexnews(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> all = find(s, "-1", "");
		return DataRows.array(all.size() > 5 ? all.subList(0, 5) : all);
	}

	/** 栏目菜单（id）：newscats 中 id 的子栏目，各带其子栏目（没有时为 null） */
	public static Object newsmeunlist(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray out = menus(s, DataRows.param(p, "id"));
		return out.size() == 0 ? "栏目不存在" : out;
	}

	/** 新闻分页与搜索（catid 含子栏目，-1 为全部；keyword 在标题中；page 行偏移，pagesize）：news */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		int size = (int) DataRows.num(DataRows.param(p, "pagesize"), 20);
		return DataRows.page(find(s, DataRows.param(p, "catid"), DataRows.param(p, "keyword")),
				(int) DataRows.num(DataRows.param(p, "page"), 0), size > 0 ? size : 20);
	}

	/** 首页栏目按钮：indexcolumns */
	public static Object getindexcolumn(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("indexcolumns");
	}

	/** 首页热线：indexphone 的第一条 */
	public static Object getindexphone(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray rows = s.rows("indexphone");
		return rows.size() > 0 ? rows.get(0) : "暂无热线";
	}

	// ---------------------------------------------------------------- 也供 Keywords 用

	/** catid 及其子栏目下、标题含 keyword 的新闻列表行（NewsInfo），新到旧 */
	static List<JsonObject> find(PortalServer s, String catid, String keyword) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject n : DataRows.list(s.rows("news"))) {
			if ((!DataRows.given(catid) || under(s, DataRows.str(n, "catid"), catid)) && DataRows.str(n, "title").contains(keyword)) {
				found.add(DataRows.pick(n, "id", "title", "imgurl", "inputtime", "hits", "type", "piclist"));
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return DataRows.str(b, "inputtime").compareTo(DataRows.str(a, "inputtime"));
			}
		});
		return found;
	}

	/** 栏目 cat 是否为 root 或其下级 */
	private static boolean under(PortalServer s, String cat, String root) {
		for (int depth = 0; depth < 10 && cat.length() > 0; depth++) {
			if (cat.equals(root)) {
				return true;
			}
			cat = DataRows.str(DataRows.find(s.rows("newscats"), "id", cat), "parentid");
		}
		return false;
	}

	/** parent 的子栏目（NewsMenuInfo），叶子的 children 为 null */
	private static JsonArray menus(PortalServer s, String parent) {
		JsonArray out = new JsonArray();
		for (JsonObject c : DataRows.list(s.rows("newscats"))) {
			if (DataRows.str(c, "parentid").equals(parent)) {
				JsonObject m = DataRows.pick(c, "id", "name");
				JsonArray children = menus(s, DataRows.str(c, "id"));
				if (children.size() > 0) {
					m.add("children", children);
				} else {
					m.add("children", JsonNull.INSTANCE);
				}
				out.add(m);
			}
		}
		return out;
	}
}
