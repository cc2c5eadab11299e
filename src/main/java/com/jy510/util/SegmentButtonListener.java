/*
 * Segment selection callback for a SegmentButton; its empty handler makes a selection do nothing.
 */
package com.jy510.util;

import android.widget.Button;

class SegmentButtonListener implements SegmentButton.OnSegmentSelectListener {

	final SegmentButton button;

	SegmentButtonListener(SegmentButton button) {
		this.button = button;
	}
	
	@Override
	public void onItemSelected(int position, Button btn) {
	}

}
