/*
 * Replacement server (see PortalServer): routes of controller c=keywords.
 */
package stubserver;

import java.util.Map;

public class Keywords {

	/** 所有小区（选择小区）：data/gardens.json */
	public static Object getAllGardenList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("gardens");
	}
}
