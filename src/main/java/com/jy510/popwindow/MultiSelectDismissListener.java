/*
 * Closes the MultiSelectPopWindow it was built with when its view is clicked.
 */
package com.jy510.popwindow;

import android.view.View;

class MultiSelectDismissListener implements android.view.View.OnClickListener {
	final MultiSelectPopWindow popup;

	MultiSelectDismissListener(MultiSelectPopWindow multiselectpopupwindow) {
		popup = multiselectpopupwindow;
	}

	public void onClick(View v) {
		popup.dismiss();
	}
}
