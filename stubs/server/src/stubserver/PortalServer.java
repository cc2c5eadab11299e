/*
 * Stand-in for the portal's web API (index.php?m=webservice&c=C&a=A on the API hosts), for runs and tests
 * on this machine only. Not the real server: it loads its listings from the JSON files of a data folder,
 * keeps what clients post in memory, and answers each route by really looking up, filtering and paging.
 * Run: java stubserver.PortalServer [data folder] (default stubs/server/data); listens on 127.0.0.1:80.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;

public class PortalServer extends NanoHTTPD {

	/** 数据文件：文件名（无 .json）→ 内容 */
	private final Map<String, JsonElement> data = new HashMap<String, JsonElement>();
	private final Gson gson = new Gson();

	public PortalServer(File dataDir) throws IOException {
		super("127.0.0.1", 80);
		File[] files = dataDir.listFiles();
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				if (name.endsWith(".json")) {
					String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
					data.put(name.substring(0, name.length() - 5), JsonParser.parseString(text));
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		PortalServer server = new PortalServer(new File(args.length > 0 ? args[0] : "stubs/server/data"));
		server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
		System.out.println("PortalServer: listening on 127.0.0.1:80");
	}

	@Override
	public Response serve(IHTTPSession session) {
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
		for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
			p.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
		}
		if (!"webservice".equals(p.get("m")) || p.get("c") == null || p.get("a") == null) {
			return text(Response.Status.NOT_FOUND, "no route: " + session.getUri());
		}
		java.lang.reflect.Method route;
		try {
			route = Routes.class.getMethod(p.get("c") + "_" + p.get("a"), PortalServer.class, Map.class, Map.class);
		} catch (NoSuchMethodException e) {
			return text(Response.Status.NOT_FOUND, "no route: " + p.get("c") + "/" + p.get("a"));
		}
		try {
			Object result = route.invoke(null, this, p, files);
			return text(Response.Status.OK, result instanceof String ? (String) result : gson.toJson(result));
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			return text(Response.Status.INTERNAL_ERROR, String.valueOf(e.getCause()));
		} catch (IllegalAccessException e) {
			return text(Response.Status.INTERNAL_ERROR, String.valueOf(e));
		}
	}

	/** 数据文件的一组记录；没有该文件时为空 */
	public JsonArray rows(String name) {
		JsonElement e = data.get(name);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	private static Response text(Response.Status status, String body) {
		return newFixedLengthResponse(status, "text/plain; charset=utf-8", body);
	}
}
