/*
 * Replacement server (see PortalServer): routes of controller c=question (Q&A). The questions are the rows of
 * data/questions.json (QuestionInfo fields plus typeid: 1 新房楼盘, 2 公积金, 3 房屋交易, 4 商业贷款, 5 其他);
 * asked questions are added there, unanswered (dfnr "").
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Question {

	/** 按类型分页的问题（typeId：-1 热门按浏览量，1-5 按类型新到旧）：questions */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String type = DataRows.param(p, "typeId");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject q : newest(s)) {
			if (!DataRows.given(type) || DataRows.str(q, "typeid").equals(type)) {
				found.add(row(q));
			}
		}
		if (!DataRows.given(type)) {
			Collections.sort(found, new Comparator<JsonObject>() {
				public int compare(JsonObject a, JsonObject b) {
					return Double.compare(DataRows.num(DataRows.str(b, "hits"), 0), DataRows.num(DataRows.str(a, "hits"), 0));
				}
			});
		}
		return DataRows.page(found, p);
	}

	/** 问题搜索（key 在标题、回答、楼盘名中），新到旧：questions */
	public static Object getquestion(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String key = DataRows.param(p, "key");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject q : newest(s)) {
			if (DataRows.hasKey(q, key, "bt", "dfnr", "lpmc")) {
				found.add(row(q));
			}
		}
		return DataRows.page(found, p);
	}

	/** 提问（questioninfo = QuestionInfo JSON：bt、lxr、lxdh、lpmc、ip、sourceid）：存入 questions */
	public static Object asksave(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(DataRows.param(p, "questioninfo")).getAsJsonObject();
		} catch (RuntimeException e) {
			return "问题信息有误";
		}
		if (DataRows.str(info, "bt").trim().length() == 0) {
			return "请填写您的问题！";
		}
		if (DataRows.str(info, "lxr").trim().length() == 0) {
			return "请填写您的姓名！";
		}
		if (!DataRows.str(info, "lxdh").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
			return "请输入正确的联系号码！";
		}
		JsonObject q = DataRows.pick(info, "bt", "lxr", "lxdh", "lpmc", "ip", "sourceid");
		q.addProperty("id", DataRows.nextId(s.rows("questions"), "id", 1));
		q.addProperty("dfnr", "");
		q.addProperty("djsj", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		q.addProperty("hits", "0");
		String lpmc = DataRows.str(info, "lpmc");
		q.addProperty("typeid", lpmc.length() > 0 && DataRows.find(s.rows("newhouses"), "lpmc", lpmc) != null ? "1" : "5");
		s.rows("questions").add(q);
		return "Success";
	}

	/** 问题详情页（id；QuestionDetailActivity 的 WebView 以 m=mobile 打开）：questions，浏览量加一 */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject q = DataRows.find(s.rows("questions"), "id", DataRows.param(p, "id"));
		if (q == null) {
			return "问题不存在";
		}
		q.addProperty("hits", String.valueOf((int) DataRows.num(DataRows.str(q, "hits"), 0) + 1));
		String answer = DataRows.str(q, "dfnr").length() > 0 ? DataRows.str(q, "dfnr") : "暂无回复，请耐心等待。";
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ DataRows.str(q, "bt") + "</title></head>\n<body><h3>" + DataRows.str(q, "bt") + "</h3>\n<p>" + DataRows.str(q, "djsj")
				+ "　浏览：" + DataRows.str(q, "hits") + (DataRows.str(q, "lpmc").length() > 0 ? "　楼盘：" + DataRows.str(q, "lpmc") : "")
				+ "</p>\n<p>回答：" + answer + "</p>\n</body></html>\n";
	}

	/** 全部问题，提问时间新到旧 */
	static List<JsonObject> newest(PortalServer s) {
		List<JsonObject> all = DataRows.list(s.rows("questions"));
		Collections.sort(all, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return DataRows.str(b, "djsj").compareTo(DataRows.str(a, "djsj"));
			}
		});
		return all;
	}

	/** 列表行（QuestionInfo，不含联系电话） */
	static JsonObject row(JsonObject q) {
		return DataRows.pick(q, "id", "bt", "dfnr", "djsj", "hits", "lpmc");
	}
}
