/* Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject: an app-extend media object with its text. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

	public String extInfo;
}
