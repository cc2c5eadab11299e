/*
 * Replacement server (see PortalServer): routes of controller c=usermanage (members, SMS codes, favourites,
 * feedback, sign-ups). Members are the records of data/users.json (MemberInfo field names, plain password);
 * replies never carry the password, and the counters usedrec/yfphoto/ytjcs are counted from data/myhouses.json.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Usermanage {

	/** 会员组 id → 名称 */
	private static final Map<String, String> groups = new HashMap<String, String>();
	static {
		groups.put("2", "普通会员");
		groups.put("3", "中介会员");
		groups.put("4", "经纪人");
	}

	/** 登录：data/users.json，用户名或手机号 + 密码 + 类型；成功返回会员 JSON，失败返回文字 */
	public static Object login(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String name = p.get("userName");
		if (isBlank(name) || isBlank(p.get("userPsw"))) {
			return "用户名和密码不能为空";
		}
		JsonObject user = byMobile(s, name, p.get("typeId"));
		if (user == null) {
			return "用户不存在";
		}
		if (!p.get("userPsw").equals(str(user, "password"))) {
			return "密码错误";
		}
		user.addProperty("lastdate", now());
		if (p.get("ip") != null) {
			user.addProperty("priveip", p.get("ip"));
		}
		return member(s, user);
	}

	/** 注册：data/users.json，核对短信验证码后新建会员（手机号为用户名）；回复 ResultModel，成功时 resultInfo 为会员 JSON */
	public static Object register(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(p.get("userInfoStr")).getAsJsonObject();
		} catch (RuntimeException e) {
			return result("Error", "注册信息有误");
		}
		String mobile = str(info, "mobile");
		String typeid = isBlank(str(info, "typeid")) ? "1" : str(info, "typeid");
		if (!isMobile(mobile)) {
			return result("Error", "请输入正确的手机号码");
		}
		if (isBlank(str(info, "password"))) {
			return result("Error", "密码不能为空");
		}
		if (!Sms.check(mobile, p.get("verifycode"))) {
			return result("Error", "验证码错误");
		}
		if (byMobile(s, mobile, typeid) != null) {
			return result("Error", "该手机号已注册");
		}
		JsonObject user = create(s, mobile, str(info, "password"), str(info, "nickname"), typeid, str(info, "regip"));
		if (!isBlank(str(info, "groupid"))) {
			user.addProperty("groupid", str(info, "groupid"));
			user.addProperty("group_name", groupName(str(info, "groupid")));
		}
		Sms.forget(mobile);
		return result("Success", s.gson.toJson(member(s, user)));
	}

	/** 注册验证码：先核对图形验证码（Captcha，按 uuid），手机号未注册才发短信 */
	public static Object getVerifycodeToRegist(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String mobile = p.get("mobile");
		if (!isMobile(mobile)) {
			return "请输入正确的手机号码";
		}
		if (!Captcha.check(p.get("uuid"), p.get("imagecode"))) {
			return "图形验证码错误";
		}
		if (byMobile(s, mobile, isBlank(p.get("typeid")) ? "1" : p.get("typeid")) != null) {
			return "该手机号已注册";
		}
		Sms.send(mobile);
		return "Success";
	}

	/** 短信验证码（找回密码、换绑手机、意向登记、免登录发布）：发到 mobile，写入 sms.log */
	public static Object getVerifycode(PortalServer s, Map<String, String> p, Map<String, String> files) {
		if (!isMobile(p.get("mobile"))) {
			return "请输入正确的手机号码";
		}
		Sms.send(p.get("mobile"));
		return "Success";
	}

	/** 找回密码：data/users.json，按手机号找会员，核对短信验证码后设新密码 */
	public static Object retrievePassword(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String mobile = p.get("username");
		if (isBlank(p.get("password"))) {
			return "新密码不能为空";
		}
		if (!Sms.check(mobile, p.get("checkcode"))) {
			return "验证码错误";
		}
		JsonObject user = byMobile(s, mobile, p.get("typeid"));
		if (user == null) {
			return "该手机号未注册";
		}
		user.addProperty("password", p.get("password"));
		Sms.forget(mobile);
		return "Success";
	}

	/** 修改密码：data/users.json，原密码正确才改 */
	public static Object updatePasswordInfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject user = user(s, p.get("userid"));
		if (user == null) {
			return "用户不存在";
		}
		if (p.get("oldpsw") == null || !p.get("oldpsw").equals(str(user, "password"))) {
			return "当前密码错误";
		}
		if (isBlank(p.get("newpsw"))) {
			return "新密码不能为空";
		}
		user.addProperty("password", p.get("newpsw"));
		return "Success";
	}

	/** 换绑手机：data/users.json，核对发到新手机的验证码，新号码未被同类会员使用 */
	public static Object updateUserPhoneInfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String phone = p.get("phone");
		JsonObject user = user(s, p.get("userid"));
		if (user == null) {
			return "用户不存在";
		}
		if (!isMobile(phone)) {
			return "请输入正确的手机号码";
		}
		if (!Sms.check(phone, p.get("checkcode"))) {
			return "验证码错误";
		}
		JsonObject other = byMobile(s, phone, str(user, "typeid"));
		if (other != null && other != user) {
			return "该手机号已被其他用户绑定";
		}
		user.addProperty("mobile", phone);
		Sms.forget(phone);
		return "Success";
	}

	/** 修改资料：data/users.json，房源联系电话、QQ、昵称、真实姓名（未发送的字段即清空） */
	public static Object updateUserInfo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject user = user(s, p.get("userid"));
		if (user == null || (p.get("typeid") != null && !p.get("typeid").equals(str(user, "typeid")))) {
			return "用户不存在";
		}
		if (isBlank(p.get("nickname"))) {
			return "昵称不能为空";
		}
		user.addProperty("housephone", value(p, "phone"));
		user.addProperty("qq", value(p, "userqq"));
		user.addProperty("nickname", p.get("nickname"));
		user.addProperty("truename", value(p, "truename"));
		return "Success";
	}

	/** 换头像：piclist = UploadFileInfo JSON，解码保存（Fileupload），userlogo 设为其路径 */
	public static Object updateUserLogo(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject user = user(s, p.get("userid"));
		if (user == null) {
			return "用户不存在";
		}
		String path = Fileupload.save(p.get("piclist"), "avatar");
		if (path == null) {
			return "头像上传失败";
		}
		user.addProperty("userlogo", path);
		return "Success";
	}

	/** 会员信息（个人中心、个人资料）：data/users.json，按用户名和类型 */
	public static Object getUserInfoByUserName(PortalServer s, Map<String, String> p, Map<String, String> files) {
		for (JsonElement e : s.rows("users")) {
			JsonObject u = e.getAsJsonObject();
			if (str(u, "username").equals(p.get("username")) && typeMatches(u, p.get("typeid"))) {
				return member(s, u);
			}
		}
		return "用户不存在";
	}

	/** 按手机号取会员（免登录发布后自动登录）：data/users.json */
	public static Object getUserByPhone(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject user = byMobile(s, p.get("mobile"), p.get("typeid"));
		if (user == null) {
			return "用户不存在";
		}
		return member(s, user);
	}

	/** 意向登记、活动报名：personlist = SignUpInfo JSON，核对验证码后存入 data/signups.json */
	public static Object SaveSignUpData(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(p.get("personlist")).getAsJsonObject();
		} catch (RuntimeException e) {
			return "报名信息有误";
		}
		String phone = str(info, "phone");
		if (!isMobile(phone)) {
			return "请输入正确的手机号码";
		}
		if (!Sms.check(phone, str(info, "checkcode"))) {
			return "验证码错误";
		}
		info.remove("checkcode");
		info.addProperty("id", nextId(s.rows("signups"), "id"));
		info.addProperty("adddate", now());
		s.rows("signups").add(info);
		Sms.forget(phone);
		return "Success";
	}

	/** 意见反馈：backlist = FeedBackInfo JSON，存入 data/feedbacks.json */
	public static Object addFeedback(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(p.get("backlist")).getAsJsonObject();
		} catch (RuntimeException e) {
			return "反馈信息有误";
		}
		if (isBlank(str(info, "content"))) {
			return "反馈内容不能为空";
		}
		info.addProperty("id", nextId(s.rows("feedbacks"), "id"));
		info.addProperty("adddate", now());
		s.rows("feedbacks").add(info);
		return "Success";
	}

	/** 收藏房源：houselist = FavoriteInfo JSON，存入 data/favorites.json（同一会员同类同 id 只收一次） */
	public static Object addFavoriteHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonObject info;
		try {
			info = JsonParser.parseString(p.get("houselist")).getAsJsonObject();
		} catch (RuntimeException e) {
			return "收藏信息有误";
		}
		if (user(s, str(info, "userid")) == null) {
			return "请先登录";
		}
		if (isBlank(str(info, "fromid"))) {
			return "收藏信息有误";
		}
		for (JsonElement e : s.rows("favorites")) {
			JsonObject f = e.getAsJsonObject();
			if (str(f, "userid").equals(str(info, "userid")) && str(f, "typeid").equals(str(info, "typeid"))
					&& str(f, "fromid").equals(str(info, "fromid"))) {
				return "该房源已收藏";
			}
		}
		info.addProperty("id", nextId(s.rows("favorites"), "id"));
		if (isBlank(str(info, "adddate"))) {
			info.addProperty("adddate", String.valueOf(System.currentTimeMillis() / 1000));
		}
		s.rows("favorites").add(info);
		return "Success";
	}

	/** 我的收藏：data/favorites.json，本会员的，condition 为标题关键字（-1 为全部），新的在前，按行偏移分页 */
	public static Object getFavoriteHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String key = p.get("condition");
		JsonArray found = new JsonArray();
		JsonArray all = s.rows("favorites");
		for (int i = all.size() - 1; i >= 0; i--) {
			JsonObject f = all.get(i).getAsJsonObject();
			if (str(f, "userid").equals(p.get("userid"))
					&& (isBlank(key) || "-1".equals(key) || str(f, "title").contains(key))) {
				JsonObject row = f.deepCopy();
				row.addProperty("adddate", date(str(f, "adddate")));
				found.add(row);
			}
		}
		return Managehouse.page(found, p);
	}

	/** 删除收藏：data/favorites.json，按收藏 id */
	public static Object delFavoriteHouse(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray all = s.rows("favorites");
		for (int i = 0; i < all.size(); i++) {
			if (str(all.get(i).getAsJsonObject(), "id").equals(p.get("id"))) {
				all.remove(i);
				return "Success";
			}
		}
		return "该收藏不存在";
	}

	// ---------------------------------------------------------------- 会员记录（也供其他控制器用）

	/** 按 userid 找会员记录 */
	public static JsonObject user(PortalServer s, String userid) {
		for (JsonElement e : s.rows("users")) {
			if (str(e.getAsJsonObject(), "userid").equals(userid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** 按手机号（或用户名）和类型找会员记录；typeid 为空时不限类型 */
	public static JsonObject byMobile(PortalServer s, String mobile, String typeid) {
		if (isBlank(mobile)) {
			return null;
		}
		for (JsonElement e : s.rows("users")) {
			JsonObject u = e.getAsJsonObject();
			if ((mobile.equals(str(u, "mobile")) || mobile.equals(str(u, "username"))) && typeMatches(u, typeid)) {
				return u;
			}
		}
		return null;
	}

	/** 新建会员记录（用户名为手机号），加入 data/users.json */
	public static JsonObject create(PortalServer s, String mobile, String password, String nickname, String typeid, String ip) {
		JsonObject u = new JsonObject();
		u.addProperty("userid", nextId(s.rows("users"), "userid"));
		u.addProperty("username", mobile);
		u.addProperty("password", password);
		u.addProperty("nickname", isBlank(nickname) ? mobile : nickname);
		u.addProperty("truename", "");
		u.addProperty("mobile", mobile);
		u.addProperty("qq", "");
		u.addProperty("userlogo", "");
		u.addProperty("typeid", typeid);
		String groupid = "2".equals(typeid) ? "3" : "3".equals(typeid) ? "4" : "2";
		u.addProperty("groupid", groupid);
		u.addProperty("group_name", groupName(groupid));
		u.addProperty("regdate", now());
		u.addProperty("regip", ip == null ? "" : ip);
		u.addProperty("lastdate", now());
		u.addProperty("priveip", ip == null ? "" : ip);
		u.addProperty("point", "0");
		u.addProperty("housephone", mobile);
		u.addProperty("zjgsid", "0");
		u.addProperty("tcid", "0");
		u.addProperty("maxrec", "2".equals(typeid) ? "20" : "5");
		u.addProperty("ktjcs", "0");
		u.addProperty("ygxcs", "0");
		u.addProperty("freegxcs", "0");
		u.addProperty("yfreegxcs", "0");
		u.addProperty("sfgj", "0");
		u.addProperty("sfkftp", "1");
		u.addProperty("sfkfal", "0");
		u.addProperty("sfkfpg", "0");
		u.addProperty("pgnum", "0");
		u.addProperty("alnum", "0");
		s.rows("users").add(u);
		return u;
	}

	/** 回复用的会员信息：不含密码；已录入房源、有图房源、已推荐条数按 data/myhouses.json 现算 */
	public static JsonObject member(PortalServer s, JsonObject user) {
		JsonObject m = user.deepCopy();
		m.remove("password");
		int used = 0, photo = 0, recommended = 0;
		for (JsonElement e : s.rows("myhouses")) {
			JsonObject h = e.getAsJsonObject();
			if (str(h, "uid").equals(str(user, "userid")) && Managehouse.LIVE.equals(str(h, "databaseName"))) {
				used++;
				if (!isBlank(str(h, "tp"))) {
					photo++;
				}
				if ("y".equals(str(h, "sftj"))) {
					recommended++;
				}
			}
		}
		m.addProperty("usedrec", String.valueOf(used));
		m.addProperty("yfphoto", String.valueOf(photo));
		m.addProperty("ytjcs", String.valueOf(recommended));
		m.addProperty("yfvideo", "0");
		return m;
	}

	// ---------------------------------------------------------------- 小工具

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static boolean isBlank(String v) {
		return v == null || v.trim().isEmpty();
	}

	static boolean isMobile(String v) {
		return v != null && v.matches("1\\d{10}");
	}

	/** 登录类型：1 普通会员；2 中介（含经纪人 3）；空为不限 */
	private static boolean typeMatches(JsonObject u, String typeid) {
		String t = str(u, "typeid");
		if (isBlank(typeid)) {
			return true;
		}
		return typeid.equals(t) || ("2".equals(typeid) && "3".equals(t));
	}

	private static String groupName(String groupid) {
		return groups.containsKey(groupid) ? groups.get(groupid) : "普通会员";
	}

	private static String value(Map<String, String> p, String key) {
		return p.get(key) == null ? "" : p.get(key);
	}

	/** 记录中 key 的最大数值 + 1 */
	static String nextId(JsonArray rows, String key) {
		long max = 0;
		for (JsonElement e : rows) {
			try {
				max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
			} catch (NumberFormatException ex) {
				// 非数字 id 不参与
			}
		}
		return String.valueOf(max + 1);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 秒数时间戳 → 日期；其他原样 */
	private static String date(String v) {
		if (v.matches("\\d{9,11}")) {
			return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(v) * 1000));
		}
		return v;
	}

	private static JsonObject result(String code, String info) {
		JsonObject r = new JsonObject();
		r.addProperty("resultCode", code);
		r.addProperty("resultInfo", info);
		return r;
	}
}
