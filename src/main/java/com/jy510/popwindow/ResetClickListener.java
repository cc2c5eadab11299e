/*
 * Reset handler for MultiPopWindow: it sets every group's chosen index back to 0 and asks the menu
 * adapter to redraw. Nothing is reported to the listener until confirm is pressed.
 */
package com.jy510.popwindow;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final MultiPopWindow popup;

	ResetClickListener(MultiPopWindow popWindow) {
		popup = popWindow;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < popup.moreInfoList.size(); i++) {
			popup.selectedIndexes[i] = 0;
		}
		popup.adapter.notifyDataSetChanged();
	}
}
