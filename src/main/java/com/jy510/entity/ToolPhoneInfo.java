/*
 * Pairs a content string with a list of ToolPhoneItemInfo entries; setList stores the caller's
 * ArrayList itself, so later changes to it show here.
 */
package com.jy510.entity;

import java.util.ArrayList;

/**
 * 便民电话实体
 *
 */
public class ToolPhoneInfo {
	private String content;
	private ArrayList<ToolPhoneItemInfo> list;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public ArrayList<ToolPhoneItemInfo> getList() {
		return list;
	}
	public void setList(ArrayList<ToolPhoneItemInfo> list) {
		this.list = list;
	}
}
