/*
 * Search result or history entry. Only type can be changed after creation, while key, name and
 * total are read-only.
 */
package com.jy510.entity;

/**
 * 搜索结果项及搜索历史
 */
public class KeyItemInfo {
	private String key;//搜索关键字
	private String name;//名称
	/**
	 * Count kept as a String; parse it before any arithmetic.
	 */
	private String total;//条数
	private String type;//类别(fang,esf,rent,lpinfo,question,gfnews,fznews)

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getTotal() {
		return total;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
