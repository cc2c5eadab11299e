/*
 * Read-only label and phone number pair for one hotline entry.
 */
package com.jy510.entity;

/**
 * 热线电话
 */
public class HotPhoneInfo {
	private String name;//显示文字
	private String hotphone;//电话号码

	public String getName() {
		return name;
	}

	public String getHotphone() {
		return hotphone;
	}
}
