/*
 * Copies the selected grid items' paths into the shared MultiSelectState list and closes the
 * picker.
 */
package com.jy510.house;

import android.view.View;

import com.jy510.util.multiselect.ImageItem;
import com.jy510.util.multiselect.MultiSelectState;

/**
 * 完成：把选中图片的路径加到MultiSelectState.selectedPaths（最多MAX_COUNT张），关闭相册页面。
 * 发布页面回到前台时把这些新路径复制到临时目录并加入图片网格。
 */
class BtnClickListenr implements View.OnClickListener {

	final ImageGridActivity activity;

	BtnClickListenr(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With a null item list, the screen still closes without adding anything.
		if (activity.imageItems != null) {
			for (ImageItem item : activity.imageItems) {
				// The size check runs per item, so if MAX_COUNT were 9 and 7 paths were stored,
				// only the next 2 selected items would be added.
				if (item.selected && MultiSelectState.selectedPaths.size() < MultiSelectState.MAX_COUNT) {
					MultiSelectState.selectedPaths.add(item.imagePath);
				}
			}
		}
		activity.finish();
	}
}
