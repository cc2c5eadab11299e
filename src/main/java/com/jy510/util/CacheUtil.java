/*
 * Measures and clears caches. getFolderSize sums file lengths recursively, and formatSize turns
 * bytes into a two-decimal unit string. clearCache empties the internal and external cache
 * directories and the given directory but keeps those directories themselves.
 */
package com.jy510.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小的计算、显示和清除
 */
public class CacheUtil {

	/**
	 * 文件或文件夹（含子文件夹）的大小，单位字节。null或不存在时为0。
	 */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * 把字节数格式化为B、KB、MB或GB，例如1536显示为1.50KB
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			// e.g. 1023 gives "1023B" with no decimals.
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * 清除应用的内部和外部缓存目录，以及dirPath目录中的文件
	 */
	public static void clearCache(Context context, String dirPath) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		deleteContents(new File(dirPath));
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				// Subdirectories are emptied first because File.delete() removes only empty
				// directories; delete results are ignored.
				deleteContents(child);
			}
			child.delete();
		}
	}
}
