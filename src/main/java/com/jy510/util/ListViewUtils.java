/*
 * Fixes a ListView's height to the total height of its rows, so it shows every row without
 * scrolling itself.
 */
package com.jy510.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/**
	 * 设置ListView的高度 ，参数{@code listView}为 ListView控件。
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listViewItem = adapter.getView(i, null, listView);
			// Measuring with 0, 0 means unspecified width and height, so each row reports its
			// natural height.
			listViewItem.measure(0, 0);
			totalHeight += listViewItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three 40-pixel rows with a 2-pixel divider give 120 + 4
		// = 124.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 设置ListView的高度 ，参数{@code count}为 需要显示的子项数量，参数{@code listView}为 ListView控件。
	 */
	public static void setListViewHeightForCount(int count, ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Only the first count rows are measured, so count must not exceed the adapter's item
		// count.
		for (int i = 0; i < count; i++) {
			View listViewItem = adapter.getView(i, null, listView);
			listViewItem.measure(0, 0);
			totalHeight += listViewItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (count - 1);
		listView.setLayoutParams(params);
	}
}
