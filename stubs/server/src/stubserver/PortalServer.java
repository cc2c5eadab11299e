/*
 * Stand-in for the portal's web API (index.php?m=webservice&c=C&a=A on the API hosts; m=mobile for its pages), for runs and tests
 * on this machine only. Not the real server: it loads its listings from the JSON files of a data folder,
 * keeps what clients post in memory, and answers each route by really looking up, filtering and paging.
 * Route C/A is the public static method A(PortalServer, Map fields, Map files) of class stubserver.<C with a
 * capital first letter> (e.g. Keywords.getAllGardenList); it returns the body, a String as it is, anything
 * else as JSON. Other paths are served from the data folder's files/ (pages, images, update.xml); the rest 404.
 * Run: java stubserver.PortalServer [data folder [port]] (default stubs/server/data, 80); listens on 127.0.0.1.
 */
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

public class PortalServer extends NanoHTTPD {

	/** 数据文件：文件名（无 .json）→ 内容；客户端提交的记录也加在这里 */
	private final Map<String, JsonElement> data = new HashMap<String, JsonElement>();
	private final File dataDir;
	final Gson gson = new Gson();

	public PortalServer(File dataDir, int port) throws IOException {
		super("127.0.0.1", port);
		this.dataDir = dataDir;
		File[] files = dataDir.listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				if (name.endsWith(".json")) {
					String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
					data.put(name.substring(0, name.length() - 5), JsonParser.parseString(relativeDates(text)));
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		PortalServer server = new PortalServer(new File(args.length > 0 ? args[0] : "stubs/server/data"), port);
		server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
		System.out.println("PortalServer: listening on 127.0.0.1:" + port);
	}

	@Override
	public Response serve(IHTTPSession session) {
		if (!session.getUri().endsWith("/index.php")) {
			if (session.getUri().endsWith("/incphp/vdimgck.php")) {
				return Captcha.image(session);
			}
			return file(session.getUri());
		}
		Map<String, String> files = new HashMap<String, String>();
		try {
			if (session.getMethod() == NanoHTTPD.Method.POST) {
				session.parseBody(files);
			}
		} catch (ResponseException e) {
			// 无字段的 multipart（只有结束分隔符）：当作没有字段
			if (!e.getMessage().contains("less than two boundary strings")) {
				return text(Response.Status.BAD_REQUEST, "bad body: " + e.getMessage());
			}
		} catch (IOException e) {
			return text(Response.Status.BAD_REQUEST, "bad body: " + e);
		}
		Map<String, String> p = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
			p.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
		}
		// 带 Content-Type 的文本字段（HttpClient 的 StringBody）被 NanoHTTPD 当作文件：读回为字段值
		for (Map.Entry<String, String> e : new HashMap<String, String>(files).entrySet()) {
			if (p.containsKey(e.getKey()) && p.get(e.getKey()) == null) {
				try {
					p.put(e.getKey(), new String(Files.readAllBytes(new File(e.getValue()).toPath()), StandardCharsets.UTF_8));
					files.remove(e.getKey());
				} catch (IOException ex) {
					return text(Response.Status.BAD_REQUEST, "bad part: " + ex);
				}
			}
		}
		String c = p.get("c"), a = p.get("a");
		if (!("webservice".equals(p.get("m")) || "mobile".equals(p.get("m"))) || c == null || c.isEmpty() || a == null) {
			return text(Response.Status.NOT_FOUND, "no route: " + session.getUri());
		}
		java.lang.reflect.Method route;
		try {
			Class<?> routes = Class.forName("stubserver." + Character.toUpperCase(c.charAt(0)) + c.substring(1));
			route = routes.getMethod(a, PortalServer.class, Map.class, Map.class);
		} catch (ClassNotFoundException e) {
			return text(Response.Status.NOT_FOUND, "no route: " + c + "/" + a);
		} catch (NoSuchMethodException e) {
			return text(Response.Status.NOT_FOUND, "no route: " + c + "/" + a);
		}
		try {
			Object result;
			synchronized (this) {
				result = route.invoke(null, this, p, files);
			}
			String body = result instanceof String ? (String) result : gson.toJson(result);
			if (body.startsWith("<")) {
				return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", body);
			}
			return text(Response.Status.OK, body);
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			return text(Response.Status.INTERNAL_ERROR, String.valueOf(e.getCause()));
		} catch (IllegalAccessException e) {
			return text(Response.Status.INTERNAL_ERROR, String.valueOf(e));
		}
	}

	/** 数据里的相对日期 "today-15" / "month+6" 换成以今天为准的 yyyy-MM-dd / yyyy-MM，样例数据不会过时 */
	static String relativeDates(String text) {
		Matcher m = Pattern.compile("\"(today|month)([+-]\\d+)\"").matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			Calendar c = Calendar.getInstance();
			boolean day = "today".equals(m.group(1));
			c.add(day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, Integer.parseInt(m.group(2)));
			String date = new SimpleDateFormat(day ? "yyyy-MM-dd" : "yyyy-MM").format(c.getTime());
			m.appendReplacement(out, "\"" + date + "\"");
		}
		m.appendTail(out);
		return out.toString();
	}

	/** 数据文件的一组记录（可修改：提交的记录加在这里）；没有该文件时新建为空 */
	public JsonArray rows(String name) {
		JsonElement e = data.get(name);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			data.put(name, e);
		}
		return e.getAsJsonArray();
	}

	/** 上传过的文件，或 files/ 下的静态文件（页面、图片、update.xml） */
	private Response file(String uri) {
		byte[] uploaded = Fileupload.file(uri);
		if (uploaded != null) {
			return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), new java.io.ByteArrayInputStream(uploaded), uploaded.length);
		}
		File base = new File(dataDir, "files");
		File f = new File(base, uri);
		try {
			if (!f.getCanonicalPath().startsWith(base.getCanonicalPath()) || !f.isFile()) {
				return text(Response.Status.NOT_FOUND, "no file: " + uri);
			}
			String mime = uri.endsWith(".php") ? "text/html; charset=utf-8" : getMimeTypeForFile(uri);
			return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(f), f.length());
		} catch (IOException e) {
			return text(Response.Status.INTERNAL_ERROR, String.valueOf(e));
		}
	}

	private static Response text(Response.Status status, String body) {
		return newFixedLengthResponse(status, "text/plain; charset=utf-8", body);
	}
}
