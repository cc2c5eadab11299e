/*
 * Opens ImagePagerActivity on the first image of each photo group in houseInfo's photo1 string,
 * starting at index 0. It shows a toast when there are no photos and another when anything throws.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

// 图片点击监听类
class Photo1ClickListener implements View.OnClickListener {
	final HouseMarketDetailActivity activity;
	
	Photo1ClickListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			if (activity.houseInfo.getPhoto1() == null || activity.houseInfo.getPhoto1().length() <= 0) {
				Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
				return;
			}

			// Groups are split on "|-|" and images within a group on "|,|". For example,
			// "/a.jpg|,|/b.jpg|-|/c.jpg" yields two URLs, for /a.jpg and /c.jpg, each with the
			// fixed host prefix.
			String[] subA = activity.houseInfo.getPhoto1().split("\\|\\-\\|");
			String[] images = new String[subA.length];
			// 每组只取第一张图片
			for (int i = 0; i < subA.length; i++) {
				String[] temp = subA[i].split("\\|\\,\\|");
				images[i] = "http://www.house.example" + temp[0];
			}
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", images);
			intent.putExtra("image_index", 0);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "无法打开图片", Toast.LENGTH_LONG).show();
		}
		
	}
	
}
