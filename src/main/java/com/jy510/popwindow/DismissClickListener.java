/*
 * Click listener that closes the given MultiPopWindow when the view it is attached to is clicked.
 */
package com.jy510.popwindow;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MultiPopWindow popup;

	DismissClickListener(MultiPopWindow popWindow) {
		popup = popWindow;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
