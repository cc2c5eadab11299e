/*
 * Replacement server (see PortalServer): routes of controller c=dataset (the portal's fixed data sets).
 */
package stubserver;

import java.util.Map;

import com.google.gson.JsonArray;

public class Dataset {

	/** 房源热线（发布、修改房源页）：data/hotphone.json 的第一条 {name, hotphone} */
	public static Object hotphone(PortalServer s, Map<String, String> p, Map<String, String> files) {
		JsonArray rows = s.rows("hotphone");
		return rows.size() == 0 ? "Error" : rows.get(0);
	}

	/** 区域选择（发布房源）：data/areas.json [{key, area}] */
	public static Object selectarea(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("areas");
	}

	/** 数据集（首页缓存进本地库，意向登记、楼盘标签用）：data/datasets.json [{parent:{name}, childlist:[{id, name}]}] */
	public static Object getDataSetList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("datasets");
	}
}
