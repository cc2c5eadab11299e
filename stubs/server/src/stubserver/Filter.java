/*
 * Replacement server (see PortalServer): routes of controller c=filter (the "更多" filter groups).
 */
package stubserver;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Filter {

	/** 更多筛选的选项组：data/filters.json 中 type（esfhouse/renthouse/newhouse）那一条，去掉 type；每组首项为"不限" */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		for (JsonElement e : s.rows("filters")) {
			JsonObject f = e.getAsJsonObject();
			if (Usermanage.str(f, "type").equals(p.get("type"))) {
				JsonObject groups = f.deepCopy();
				groups.remove("type");
				return groups;
			}
		}
		return "没有该类筛选";
	}
}
