/*
 * Stand-in for Umeng's com.umeng.analytics.MobclickAgent (no analytics here). The code calls its user sign-in under
 * the obfuscated name a(String), so that is the name written; it does nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

	public static void a(String userId) {
	}
}
