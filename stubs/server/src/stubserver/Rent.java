/*
 * Replacement server (see PortalServer): routes of controller c=rent (rental listings). The rows are the
 * 出租/合租 listings of data/esfhouses.json and data/myhouses.json; the list, filter and detail logic is Esf's.
 */
package stubserver;

import java.util.Map;

public class Rent {

	/** 租房列表（区域、面积、租金、学校、形态、用途、楼层、来源、装修、配套、排序、关键字）：esfhouses + myhouses */
	public static Object init(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return DataRows.page(Esf.filter(s, p, Esf.RENT), p);
	}

	/** 租房关键字、同价位（price 上下三成）搜索：esfhouses + myhouses */
	public static Object search(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return DataRows.page(Esf.search(s, p, Esf.RENT), p);
	}

	/** 租房详情（id、databasename、userid）；同小区、同价位、同区域租房 */
	public static Object view(PortalServer s, Map<String, String> p, Map<String, String> files) {
		return Esf.detail(s, p, Esf.RENT);
	}
}
