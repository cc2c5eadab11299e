/*
 * Process-wide bitmap memory cache, plus helpers for decoding scaled-down bitmaps. The single
 * instance is created on the first getInstance() call and sets up a static LRU cache limited to
 * one eighth of the maximum heap, counted in bitmap bytes; a 64 MB heap gives an 8 MB cache.
 */
package com.jy510.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class ImageCache {

	private static ImageCache instance;
	private static LruCache<String, Bitmap> cache;

	private ImageCache() {
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		final int cacheSize = maxMemory / 8;

		cache = new BitmapLruCache(this, cacheSize);
	}

	public static ImageCache getInstance() {
		if (instance == null)
			instance = new ImageCache();
		return instance;
	}

	public void addBitmap(String key, Bitmap b) {
		// An existing entry for the key is kept, and the lookup also marks it as recently used.
		if (getBitmap(key) == null) {
			cache.put(key, b);
		}
	}

	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (width > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
