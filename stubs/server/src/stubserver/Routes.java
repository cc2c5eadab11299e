/*
 * Routes of the replacement portal server (see PortalServer): one method per c_a pair of
 * index.php?m=webservice&c=C&a=A. Each gets the server (for its data), the posted fields and the
 * uploaded files (field name -> temp file), and returns the body: a String as it is, anything else as JSON.
 */
package stubserver;

import java.util.Map;

public class Routes {

	/** 所有小区（选择小区）：data/gardens.json */
	public static Object keywords_getAllGardenList(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return s.rows("gardens");
	}
}
