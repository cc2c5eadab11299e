package com.jy510.entity;

/**
 * 选择项
 */
public class SelectItem {
	private String tilte;//标题
	private boolean selected;//是否选中

	public String getTilte() {
		return tilte;
	}

	public void setTilte(String tilte) {
		this.tilte = tilte;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
