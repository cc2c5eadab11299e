/*
 * Redraws the whole image grid after each tap so the cells show the selection the adapter holds.
 * This listener changes no selection itself.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点选网格中的一项后刷新网格（选中状态由适配器切换）。
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;

	GridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.notifyDataSetChanged();
	}
}
