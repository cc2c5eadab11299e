/*
 * Handles a preset row tap in a PriceRangePopWindow. It records the index, reports that row's
 * string to the callback if one is set, and moves the check mark there. It also empties both range
 * fields, so the preset replaces any typed range.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

class PriceItemClickListener implements AdapterView.OnItemClickListener {

	final PriceRangePopWindow popup;

	PriceItemClickListener(PriceRangePopWindow popWindow) {
		popup = popWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		popup.selectedIndex = position;
		if (popup.callback != null) {
			popup.callback.onValueSelected(popup.values[popup.selectedIndex]);
		}
		popup.adapter.selectedPosition = popup.selectedIndex;
		popup.adapter.notifyDataSetChanged();
		popup.minEdit.setText("");
		popup.maxEdit.setText("");
		
	}
}
