/*
 * Orders GardenInfo objects by the string from getXqzm. Equal strings compare as 0, "#" goes
 * before everything and "@" after everything, and any other pair uses String.compareTo, so "A"
 * precedes "B".
 */
package com.jy510.util;

import com.jy510.entity.GardenInfo;

import java.util.Comparator;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class GardenComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareGardens((GardenInfo) lhs, (GardenInfo) rhs);
	}

	public int compareGardens(GardenInfo g1, GardenInfo g2) {
		if (g1.getXqzm().equals(g2.getXqzm())) {
			return 0;
		}
		if (!g1.getXqzm().equals("@") && !g2.getXqzm().equals("#")) { // 为“@”则排到底部
			if (!g1.getXqzm().equals("#") && !g2.getXqzm().equals("@")) { // 为“#”则排到顶部
				return g1.getXqzm().compareTo(g2.getXqzm());
			} else {
				return -1;
			}
		} else {
			return 1;
		}
	}
}
