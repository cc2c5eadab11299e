/*
 * Handles a row tap in an ArrayPopWindow: it records the tapped index, reports that row's string
 * to the callback if one is set, then moves the adapter's check mark to the same row and redraws.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

class ArrayItemClickListener implements AdapterView.OnItemClickListener {

	final ArrayPopWindow popup;

	ArrayItemClickListener(ArrayPopWindow popWindow) {
		popup = popWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		popup.selectedIndex = position;
		if (popup.callback != null) {
			popup.callback.onValueSelected(popup.values[popup.selectedIndex]);
		}
		popup.adapter.selectedPosition = popup.selectedIndex;
		popup.adapter.notifyDataSetChanged();
	}
}
