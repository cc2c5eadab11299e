/*
 * Replacement server (see PortalServer): small helpers shared by the listing routes (esf, rent, spf, fang,
 * keywords, news, question, roomdoctor, advert): reading fields of data rows, filter tests, row-offset paging.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DataRows {

	/** 城区的五个片区、乡镇（与客户端 FilterOptions 相同） */
	static final String[] URBAN = { "城中", "城西", "城南", "城北", "城东" };
	static final String[] TOWNS = { "夏港", "申港", "南闸", "云亭", "璜土", "利港", "月城", "青阳", "徐霞客", "周庄", "华士",
			"新桥", "长泾", "顾山", "祝塘" };

	/** 数据集的各行（对象） */
	static List<JsonObject> list(JsonArray rows) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : rows) {
			if (e.isJsonObject()) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	/** 字段的文本值，没有时为 "" */
	static String str(JsonObject o, String field) {
		JsonElement e = o == null ? null : o.get(field);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** 文本转数字，不是数字时为 def */
	static double num(String s, double def) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** 请求参数的值，没有时为 "" */
	static String param(Map<String, String> p, String name) {
		String v = p.get(name);
		return v == null ? "" : v.trim();
	}

	/** 条件是否给出（空、"-1" 与 "0" 都表示不限） */
	static boolean given(String v) {
		return v != null && v.length() > 0 && !"-1".equals(v) && !"0".equals(v);
	}

	/** 按字段值找一行，没有时为 null */
	static JsonObject find(JsonArray rows, String field, String value) {
		for (JsonObject o : list(rows)) {
			if (str(o, field).equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** 文本包含关键字（任一字段） */
	static boolean hasKey(JsonObject o, String key, String... fields) {
		for (String f : fields) {
			if (str(o, f).contains(key)) {
				return true;
			}
		}
		return false;
	}

	/** 数值在 [min, max] 内；min、max 未给出（空、-1、0 及以下）时该侧不限 */
	static boolean inRange(String value, String min, String max) {
		double v = num(value, Double.NaN);
		double lo = num(min, -1), hi = num(max, -1);
		if (lo > 0 && !(v >= lo)) {
			return false;
		}
		return !(hi > 0 && !(v <= hi));
	}

	/** 区域条件：城区、乡镇为片区组，多个以逗号分隔；未给出时不限 */
	static boolean inArea(String area, String district) {
		if (!given(area)) {
			return true;
		}
		for (String a : area.split(",")) {
			a = a.trim();
			if (a.equals(district) || "城区".equals(a) && contains(URBAN, district) || "乡镇".equals(a) && contains(TOWNS, district)) {
				return true;
			}
		}
		return false;
	}

	static boolean contains(String[] names, String name) {
		for (String n : names) {
			if (n.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** 逗号分隔的代码表中有 code（code 未给出时不限） */
	static boolean hasCode(String codes, String code) {
		if (!given(code)) {
			return true;
		}
		for (String c : codes.split(",")) {
			if (c.trim().equals(code)) {
				return true;
			}
		}
		return false;
	}

	/** 分页结果 {"quantity":总数,"list":[从 offset 起的 size 行]} */
	static JsonObject page(List<JsonObject> rows, int offset, int size) {
		JsonArray list = new JsonArray();
		for (int i = Math.max(offset, 0); i < rows.size() && list.size() < size; i++) {
			list.add(rows.get(i));
		}
		JsonObject out = new JsonObject();
		out.addProperty("quantity", rows.size());
		out.add("list", list);
		return out;
	}

	/** pageIndex 为行偏移、pageSize 为条数（缺省 20）的分页 */
	static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
		int size = (int) num(param(p, "pageSize"), 20);
		return page(rows, (int) num(param(p, "pageIndex"), 0), size > 0 ? size : 20);
	}

	/** 复制所列字段（没有的字段不写） */
	static JsonObject pick(JsonObject src, String... fields) {
		JsonObject out = new JsonObject();
		for (String f : fields) {
			if (src.has(f)) {
				out.add(f, src.get(f).deepCopy());
			}
		}
		return out;
	}

	/** 把行转成 JsonArray */
	static JsonArray array(List<JsonObject> rows) {
		JsonArray out = new JsonArray();
		for (JsonObject o : rows) {
			out.add(o);
		}
		return out;
	}

	/** 下一个数字编号：字段 field 的最大值 + 1（至少 start） */
	static String nextId(JsonArray rows, String field, int start) {
		int max = start - 1;
		for (JsonObject o : list(rows)) {
			max = Math.max(max, (int) num(str(o, field), 0));
		}
		return String.valueOf(max + 1);
	}
}
