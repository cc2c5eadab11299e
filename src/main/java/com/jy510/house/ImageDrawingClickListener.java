/*
 * Opens ImageDrawingActivity with the detail's picture set serialised to JSON and start index 0.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

class ImageDrawingClickListener implements View.OnClickListener {

	final NewHouseDetailActivity activity;
	
	ImageDrawingClickListener(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// A quantity of 0 or less shows the 暂无图片 toast instead of opening the viewer.
		if (activity.spicsInfo.getQuantity() > 0) {
			Intent intent = new Intent(activity, ImageDrawingActivity.class);
			Gson gson = new Gson();
			String json = gson.toJson(activity.spicsInfo);
	        intent.putExtra("image_json", json);
	        intent.putExtra("image_index", 0);
	        activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "暂无图片", Toast.LENGTH_LONG).show();
		}
	}
}
