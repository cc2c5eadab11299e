/*
 * Writes and deletes files by name inside AppConstants.tempDir; saveBitmap wraps writeJpeg and
 * swallows its IOException, while package callers can use writeJpeg directly to see failures.
 */
package com.jy510.util.multiselect;

import android.graphics.Bitmap;

import com.jy510.util.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发布房源的图片文件，都放在临时目录AppConstants.tempDir下，以文件名区分。
 */
public class ImageFileUtil {

	/**
	 * 把图片以JPEG保存为临时目录下的fileName，失败时只打印异常。
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		try {
			writeJpeg(bitmap, fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除临时目录下的fileName
	 */
	public static void deleteFile(String fileName) {
		// Here fileName is joined to tempDir by string concatenation, while writeJpeg uses new
		// File(dir, name), so both name the same file only if tempDir ends with a separator.
		File file = new File(AppConstants.tempDir + fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	static void writeJpeg(Bitmap bitmap, String fileName) throws IOException {
		File dir = new File(AppConstants.tempDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(new File(dir, fileName));
		// The stream is closed even when compress or flush throws; JPEG quality is 90 of 100.
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
