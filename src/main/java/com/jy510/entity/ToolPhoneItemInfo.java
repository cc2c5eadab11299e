/*
 * Read-only name and number for one convenience phone entry; ToolPhoneCallListener dials its phone
 * value.
 */
package com.jy510.entity;

/**
 * 便民电话项
 */
public class ToolPhoneItemInfo {
	private String name;//名称
	private String phone;//电话

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
