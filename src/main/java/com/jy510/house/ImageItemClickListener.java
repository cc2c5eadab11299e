/*
 * Opens ImagePagerActivity for one tapped picture, passing a one-element URL array built from that
 * picture's path.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final NewHouseDetailActivity activity;
	
	ImageItemClickListener(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any exception, such as a position outside picUrls, is caught, and then the tap does
		// nothing.
		try {
			Intent intent = new Intent(activity, ImagePagerActivity.class);
			String[] picUrlsInfo;
			// relative paths are resolved against the site root
			if (!activity.picUrls.get(position).getPath().contains("http")) {
				// The host prefix is joined with no separator, so the relative path must begin
				// with '/'.
				picUrlsInfo = new String[] { "http://www.house-portal.example" + activity.picUrls.get(position).getPath() };
			} else {
				picUrlsInfo = new String[] { activity.picUrls.get(position).getPath() };
			}
	        intent.putExtra("image_urls", picUrlsInfo);
	        intent.putExtra("image_index", 1);
	        activity.startActivity(intent);  
        } catch (Exception e) {}
	}
	
 }
