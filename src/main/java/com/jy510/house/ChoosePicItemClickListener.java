/*
 * Opens ImageGridActivity for the tapped album bucket, passing that bucket's imageList under the
 * extra key imagelist. It then finishes the folder list.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 点选一个相册文件夹：打开该文件夹的图片网格，并关闭文件夹列表。
 */
class ChoosePicItemClickListener implements AdapterView.OnItemClickListener {

	final ChoosePicActivity activity;

	ChoosePicItemClickListener(ChoosePicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The list is cast to Serializable so it can travel as an extra. A list type that is not
		// Serializable would throw here.
		intent.putExtra("imagelist", (Serializable) activity.imageBuckets.get(position).imageList);
		activity.startActivity(intent);
		activity.finish();
	}
}
