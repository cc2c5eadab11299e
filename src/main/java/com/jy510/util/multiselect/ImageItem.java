/*
 * Serializable record of one MediaStore image: its id, its absolute file path and a mutable
 * selected flag set by the grid.
 */
package com.jy510.util.multiselect;

import java.io.Serializable;

/**
 * 相册中的一张图片。可序列化，以便作为"imagelist"放进Intent传给图片网格页面。
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** MediaStore中的图片id */
	public String imageId;

	/** 图片文件的绝对路径 */
	public String imagePath;

	/** 是否在网格中被选中 */
	public boolean selected;
}
