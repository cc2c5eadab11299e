/*
 * Replacement server (see PortalServer): routes of controller c=roomdoctor (房博士 knowledge articles and
 * hot phone numbers). Menus are data/rd_menus.json, the article groups of each menu data/rd_groups.json
 * (menuid, title, tablename, catid, fcheckbox, tooltype, cid1, typeid), the articles data/rd_articles.json
 * (id, tablename, catid, title, content), phone tabs data/rd_phonetabs.json and numbers data/rd_phones.json.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Roomdoctor {

	/** 左侧分类：rd_menus */
	public static Object menu(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("rd_menus");
	}

	/** 分类（id）下的各组，每组带前 3 篇文章：rd_groups、rd_articles */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray out = new JsonArray();
		for (JsonObject g : DataRows.list(s.rows("rd_groups"))) {
			if (DataRows.str(g, "menuid").equals(DataRows.param(p, "id"))) {
				JsonObject r = DataRows.pick(g, "title", "tablename", "catid", "fcheckbox", "tooltype", "cid1", "typeid");
				List<JsonObject> list = articles(s, DataRows.str(g, "tablename"), DataRows.str(g, "catid"), DataRows.str(g, "fcheckbox"), "");
				r.add("list", DataRows.array(list.size() > 3 ? list.subList(0, 3) : list));
				out.add(r);
			}
		}
		return out;
	}

	/** 文章列表（databasename、catid 或 fcheckbox 多个分类、keyword；pageIndex 为从 0 起的页码，pageSize）：rd_articles */
	public static Object lists(PortalServer s, Map<String, String> p, Map<String, String> files) {
		List<JsonObject> found = articles(s, DataRows.param(p, "databasename"), DataRows.param(p, "catid"),
				DataRows.param(p, "fcheckbox"), DataRows.param(p, "keyword"));
		int size = (int) DataRows.num(DataRows.param(p, "pageSize"), 20);
		size = size > 0 ? size : 20;
		return DataRows.page(found, (int) DataRows.num(DataRows.param(p, "pageIndex"), 0) * size, size);
	}

	/** 文章页（id、databasename）：rd_articles 的标题和正文拼成的网页 */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		for (JsonObject a : DataRows.list(s.rows("rd_articles"))) {
			if (DataRows.str(a, "id").equals(DataRows.param(p, "id"))
					&& (DataRows.param(p, "databasename").length() == 0 || DataRows.str(a, "tablename").equals(DataRows.param(p, "databasename")))) {
				return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + DataRows.str(a, "title") + "</title></head>\n<body><h3>"
						+ DataRows.str(a, "title") + "</h3>\n" + DataRows.str(a, "content") + "\n</body></html>\n";
			}
		}
		return "文章不存在";
	}

	/** 便民电话（id 为标签 0-4）：rd_phonetabs 的说明与 rd_phones 的号码 */
	public static Object phone(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String tab = DataRows.param(p, "id").length() > 0 ? DataRows.param(p, "id") : "0";
		JsonObject out = new JsonObject();
		out.addProperty("content", DataRows.str(DataRows.find(s.rows("rd_phonetabs"), "id", tab), "content"));
		JsonArray list = new JsonArray();
		for (JsonObject ph : DataRows.list(s.rows("rd_phones"))) {
			if (DataRows.str(ph, "tab").equals(tab)) {
				list.add(DataRows.pick(ph, "name", "phone"));
			}
		}
		out.add("list", list);
		return out;
	}

	/** 表 table 中分类为 catid（或 fcheckbox 所列之一）、标题含 keyword 的文章行 {id, title} */
	private static List<JsonObject> articles(PortalServer s, String table, String catid, String fcheckbox, String keyword) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String cats = fcheckbox.length() > 0 ? fcheckbox : catid;
		for (JsonObject a : DataRows.list(s.rows("rd_articles"))) {
			if ((table.length() == 0 || DataRows.str(a, "tablename").equals(table))
					&& (!DataRows.given(cats) || DataRows.hasCode(cats, DataRows.str(a, "catid"))) && DataRows.str(a, "title").contains(keyword)) {
				found.add(DataRows.pick(a, "id", "title"));
			}
		}
		return found;
	}
}
