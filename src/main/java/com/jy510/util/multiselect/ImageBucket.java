package com.jy510.util.multiselect;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中的一个图片文件夹
 */
public class ImageBucket {

	/** 文件夹名称 */
	public String bucketName;

	/** 文件夹中的图片 */
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
