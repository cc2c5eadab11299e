/*
 * List adapter that shows each ImageBucket as a row with its name, its image count and a cover
 * thumbnail of its first image. Rows are recycled through a ViewHolder stored as the view tag.
 * Thumbnails go through the shared ImageCache and are decoded only on a cache miss.
 */
package com.jy510.util.multiselect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jy510.house.R;
import com.jy510.util.ImageCache;

import java.util.List;

/**
 * 相册文件夹列表：封面（文件夹中第一张图）、名称和图片数量
 */
public class ImageBucketAdapter extends BaseAdapter {

	/** 缩略图宽度，单位像素 */
	private static final int THUMBNAIL_WIDTH = 100;

	private final Activity activity;
	private final List<ImageBucket> buckets;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen only for new rows; recycled rows reuse the holder
		// saved in their tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = buckets.get(position);
		holder.nameView.setText(bucket.bucketName);
		holder.countView.setText(String.valueOf(bucket.imageList.size()));
		Bitmap cover = null;
		// An empty bucket has no first image, so it falls through to the no_image placeholder, as
		// does a first image that fails to decode.
		if (bucket.imageList.size() > 0) {
			cover = loadThumbnail(bucket.imageList.get(0).imagePath);
		}
		if (cover != null) {
			holder.imageView.setImageBitmap(cover);
		} else {
			holder.imageView.setImageResource(R.drawable.no_image);
		}
		return convertView;
	}

	/**
	 * The cache is checked first; on a miss the file goes through decodeSampledBitmap with
	 * THUMBNAIL_WIDTH, and only a non-null result is cached, so a failed decode is retried on the
	 * next bind.
	 */
	private Bitmap loadThumbnail(String path) {
		ImageCache cache = ImageCache.getInstance();
		Bitmap bitmap = cache.getBitmap(path);
		if (bitmap == null) {
			bitmap = ImageCache.decodeSampledBitmap(path, THUMBNAIL_WIDTH);
			if (bitmap != null) {
				cache.addBitmap(path, bitmap);
			}
		}
		return bitmap;
	}

	final class ViewHolder {
		ImageView imageView;
		TextView nameView;
		TextView countView;
	}
}
