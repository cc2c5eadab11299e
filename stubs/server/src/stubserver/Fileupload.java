/*
 * Replacement server (see PortalServer): routes of controller c=fileupload. A picture arrives as
 * UploadFileInfo JSON {fileName, base64Str}; it is decoded and kept in memory under its site path
 * (/uploadfile/<folder>/<fileName>), the path that listings (tp) and members (userlogo) then hold.
 */
package stubserver;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Fileupload {

	/** 上传的文件：站内路径 → 内容 */
	private static final Map<String, byte[]> stored = new HashMap<String, byte[]>();

	/** 房源图片上传：piclist = UploadFileInfo JSON，解码后保存，发布时 picList 里的文件名指向它 */
	public static Object uploadFile(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return save(p.get("piclist"), "house") == null ? "图片上传失败" : "Success";
	}

	/** 解码保存 UploadFileInfo JSON；返回站内路径，内容有误时返回 null */
	static synchronized String save(String json, String folder) {
		String name, base64;
		try {
			JsonObject info = JsonParser.parseString(json).getAsJsonObject();
			name = Usermanage.str(info, "fileName");
			base64 = Usermanage.str(info, "base64Str");
		} catch (RuntimeException e) {
			return null;
		}
		if (!name.matches("[\\w-]+(\\.[\\w-]+)*\\.(?i)(jpg|jpeg|png|gif)")) {
			return null;
		}
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			return null;
		}
		if (data.length == 0) {
			return null;
		}
		String path = "/uploadfile/" + folder + "/" + name;
		stored.put(path, data);
		return path;
	}

	/** 发布时 picList 的一项：只有文件名的是上传过的房源图片，带 "/" 的已是站内路径 */
	public static String path(String name) {
		return name.contains("/") ? name : "/uploadfile/house/" + name;
	}

	/** 已上传文件的内容，没有时为 null */
	public static synchronized byte[] file(String path) {
		return stored.get(path);
	}
}
