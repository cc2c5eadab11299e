/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (no share service here): it keeps what it is given and
 * show() only logs it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

	private static final String TAG = "OnekeyShare";

	private boolean ssoDisabled;
	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String site;
	private String siteUrl;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/**
	 * In this stub show only logs the stored fields and opens nothing, unlike the real
	 * OnekeyShare, which brings up its share menu.
	 */
	public void show(Context context) {
		Log.i(TAG, "share title=" + title + ", titleUrl=" + titleUrl + ", text=" + text + ", imageUrl=" + imageUrl
				+ ", url=" + url + ", site=" + site + ", siteUrl=" + siteUrl + ", ssoDisabled=" + ssoDisabled);
	}
}
