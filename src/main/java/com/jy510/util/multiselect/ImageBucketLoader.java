/*
 * Lazily created singleton that queries MediaStore for external images, newest modified first, and
 * groups them into ImageBucket objects keyed by bucket id. init must supply a Context before the
 * first load. Results are kept until a caller asks for a refresh.
 */
package com.jy510.util.multiselect;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读取本地图片，按文件夹分组。单例，使用前先调用init。
 */
public class ImageBucketLoader {

	private static ImageBucketLoader instance;

	private Context context;

	/** 以文件夹id为键，保持媒体库返回的顺序 */
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();

	private boolean loaded = false;

	private ImageBucketLoader() {
	}

	public static ImageBucketLoader getInstance() {
		if (instance == null) {
			instance = new ImageBucketLoader();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * 获取所有图片文件夹。已读取过且refresh为false时返回上次的结果。
	 */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		// Each call returns a new list, but the ImageBucket objects in it are the ones held in the
		// map until the next load clears it.
		if (refresh || !loaded) {
			loadBuckets();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}

	private void loadBuckets() {
		buckets.clear();
		String[] columns = new String[] { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA };
		// The column indexes read below (0 id, 1 bucket id, 2 name, 3 path) follow the order of
		// this projection array.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// On a null cursor loaded stays false, so the next call queries again; the map has already
		// been cleared.
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(2);
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(3);
				bucket.imageList.add(item);
			}
		} finally {
			cursor.close();
		}
		loaded = true;
	}
}
