/*
 * Opens the community's pictures in ImagePagerActivity at the first image, or shows a toast when
 * there are no pictures or opening fails.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 此内部类用于查看相册图片
 */
class ImagePreviewListener implements View.OnClickListener {
	final CommunityDetailActivity activity;

	ImagePreviewListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			if (activity.community.getPic() != null
					&& activity.community.getPic().trim().length() > 0) {
				// pic holds pipe-separated paths; e.g. "a.jpg|b.jpg" gives two entries, and each
				// gets the fixed site prefix to form a full URL.
				String[] images = activity.community.getPic().split("\\|");
				for (int i = 0; i < images.length; i++) {
					images[i] = "http://www.house.example" + images[i];
				}
				Intent intent1 = new Intent(activity, ImagePagerActivity.class);
				intent1.putExtra("image_urls", images);
				intent1.putExtra("image_index", 0);
				activity.startActivity(intent1);
			} else {
				Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			// Any exception raised in the block above ends here as a toast instead of escaping the
			// click.
			Toast.makeText(activity, "无法打开图片", Toast.LENGTH_LONG).show();
		}
	}
}
