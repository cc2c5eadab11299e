/*
 * Opens ImagePagerActivity at index 0 with every house picture. It builds absolute URLs by
 * prefixing the site address to each '|'-separated path in tp, and shows a toast when tp is null
 * or empty.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 查看房源图片：从第一张打开图片浏览，没有图片时提示
 */
class ShowImagesClickListener implements View.OnClickListener {

	final OldHouseDetailActivity activity;

	ShowImagesClickListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailInfo.getTp() != null
				&& activity.detailInfo.getTp().length() > 0) {
			// tp 以 '|' 分隔，每个路径前加上图片地址
			String[] images = activity.detailInfo.getTp().split("\\|");
			for (int i = 0; i < images.length; i++) {
				// e.g. tp "/a.jpg|/b.jpg" becomes two URLs ending in /a.jpg and /b.jpg.
				images[i] = "http://www.house-portal.example" + images[i];
			}
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", images);
			intent.putExtra("image_index", 0);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
		}
	}

}
