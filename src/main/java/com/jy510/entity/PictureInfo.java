/*
 * Mutable picture entry pairing a file path with a per-item flag that the UI can flip on or off.
 */
package com.jy510.entity;

/**
 * 房源图片
 */
public class PictureInfo {
	private String path;//图片路径
	private boolean delete;//是否显示删除按钮

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
