/*
 * Opens the house's pictures in ImagePagerActivity, or shows a toast when there are none or
 * opening fails.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ImagePreviewClickListener implements View.OnClickListener {

	final RentHouseDetailActivity activity;

	ImagePreviewClickListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.houseDetail.getTp() != null
					&& activity.houseDetail.getTp().length() > 0) {
				String tp = activity.houseDetail.getTp();
				// tp is split on a literal "|", which is escaped because a bare "|" is regex
				// alternation.
				String[] images = tp.split("\\|");
				for (int i = 0; i < images.length; i ++) {
					// Each piece is prefixed with the site host, so "/a.jpg|/b.jpg" becomes two
					// absolute URLs.
					images[i] = "http://www.rental.example" +images[i];
				}
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("image_urls", images);
				// The pager always opens at the first image.
				intent.putExtra("image_index", 0);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
						
			}
		} catch (Exception e) {
			// Any exception, including a null houseDetail, ends in the "无法打开图片" toast instead of a
			// crash.
			e.printStackTrace();
			Toast.makeText(activity, "无法打开图片", Toast.LENGTH_LONG).show();
		}
	}

}
