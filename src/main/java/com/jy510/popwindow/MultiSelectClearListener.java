/*
 * Resets every filter of MultiSelectPopWindow to its first sub-item (index 0) and redraws the list
 * so each grid shows that default.
 */
package com.jy510.popwindow;

import android.view.View;

class MultiSelectClearListener implements android.view.View.OnClickListener {
	final MultiSelectPopWindow popup;

	MultiSelectClearListener(MultiSelectPopWindow multiselectpopupwindow) {
		popup = multiselectpopupwindow;
	}

	public void onClick(View v) {
		for (int i = 0; i < popup.moreList.size(); i ++) {
			popup.selectedIndexes[i] = 0;
		}
		popup.adapter.notifyDataSetChanged();
	}
}
