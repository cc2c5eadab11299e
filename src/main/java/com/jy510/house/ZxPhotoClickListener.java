/*
 * Opens ImagePagerActivity on all of the current house's decoration photos when any grid item is
 * tapped, always starting at the first image whichever item was tapped.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

// 装修实景的图片的点击监听类
class ZxPhotoClickListener implements AdapterView.OnItemClickListener {
	final HouseMarketDetailActivity activity;
	
	ZxPhotoClickListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (activity.houseInfo.getZxphoto() == null || activity.houseInfo.getZxphoto().length() <= 0) {
				Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Images are separated by "|,|" and each path gets the fixed host prefix, so
			// "/a.jpg|,|/b.jpg" gives two URLs. Any exception is caught and nothing is shown.
			String[] images=activity.houseInfo.getZxphoto().split("\\|\\,\\|");
			for (int i = 0; i < images.length; i++)
				images[i] = "http://www.house.example" + images[i];
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("image_urls", images);
			intent.putExtra("image_index", 0);
			activity.startActivity(intent);
		} catch (Exception e) {}
	}
	
}
