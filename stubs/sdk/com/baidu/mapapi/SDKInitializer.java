/* Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the native map engine does not run here). */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * The real SDK loads its native engine here; the stand-in map needs nothing, so this does nothing.
	 */
	public static void initialize(Context context) {
	}
}
