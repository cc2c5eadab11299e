package com.jy510.util;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final ImageCache owner;

	BitmapLruCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
		this.owner = imageCache;
	}

	/**
	 * Entry size is the bitmap's byte count, so maxSize is a byte budget rather than an item
	 * count.
	 */
	@Override
	protected int sizeOf(final String key, final Bitmap value) {
		// The cache size is measured in bytes rather than
		// number of items.
		return measureBitmap(key, value);
	}

	protected int measureBitmap(final String key, final Bitmap value) {
		return value.getByteCount();
	}
}
