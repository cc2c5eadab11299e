/*
 * Replacement server (see PortalServer): routes of controller c=advert. The adverts are the rows of
 * data/adverts.json (AdvertInfo fields plus spaceid: "launch" for the start screen, "slide" for the home
 * slideshow); their images are under files/uploadfile/adv/.
 */
package stubserver;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Advert {

	/** 启动广告（图片 url 为站内路径，links 为点击打开的网页，空为不可点）：adverts 中 spaceid 为 launch 的 */
	public static Object getIndexAdvert(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray out = new JsonArray();
		for (JsonObject a : DataRows.list(s.rows("adverts"))) {
			if ("launch".equals(DataRows.str(a, "spaceid"))) {
				out.add(DataRows.pick(a, "url", "links", "title"));
			}
		}
		return out;
	}

	/** 广告位的轮播广告（position 广告位，缺省 slide；num 条数，缺省全部）：adverts */
	public static Object getAdvertListBySpaceid(PortalServer s, Map<String, String> p, Map<String, String> files) {
		String space = DataRows.param(p, "position").length() > 0 ? DataRows.param(p, "position") : "slide";
		int num = (int) DataRows.num(DataRows.param(p, "num"), -1);
		JsonArray out = new JsonArray();
		for (JsonObject a : DataRows.list(s.rows("adverts"))) {
			if (space.equals(DataRows.str(a, "spaceid")) && (num <= 0 || out.size() < num)) {
				out.add(DataRows.pick(a, "url", "title", "link", "advertType"));
			}
		}
		return out;
	}
}
