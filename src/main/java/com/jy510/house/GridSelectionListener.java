/*
 * Receives selection-count changes from ImageGridAdapter and writes them into the submit button of
 * ImageGridActivity. For example, 3 selected shows 完成(3).
 */
package com.jy510.house;

import com.jy510.util.multiselect.ImageGridAdapter;

/**
 * 选中数量变化时在完成按钮上显示数量。
 */
class GridSelectionListener implements ImageGridAdapter.SelectionListener {

	final ImageGridActivity activity;

	GridSelectionListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(int selectedCount) {
		activity.submitButton.setText("完成(" + selectedCount + ")");
	}
}
