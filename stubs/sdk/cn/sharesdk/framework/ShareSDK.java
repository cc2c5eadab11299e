/* Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (no share service here): initSDK is a no-op. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
