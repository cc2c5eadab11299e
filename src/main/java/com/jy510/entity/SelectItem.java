/*
 * Selectable option whose title and flag are both mutable; selected starts false until
 * setSelected(true) is called.
 */
package com.jy510.entity;

/**
 * 选择项
 */
public class SelectItem {
	private String title;//标题
	private boolean selected;//是否选中

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
