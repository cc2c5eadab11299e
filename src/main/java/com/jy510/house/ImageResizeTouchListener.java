/*
 * Stretches pictureView while the user drags down with the scroll view at the top. The picture
 * stays at a 16:9 aspect ratio, and when the finger lifts, the activity's picture animation runs.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ImageResizeTouchListener implements View.OnTouchListener {

	final RentHouseDetailActivity activity;

	ImageResizeTouchListener(RentHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int scrollOffset = 0;
		double resizeRatio = 0.6;
		ViewGroup.LayoutParams param = activity.pictureView.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:

			// While flag is false, no stretch has started: the start Y is captured only when the
			// scroll view is at the top, and otherwise the event is not consumed.
			if (!activity.flag) {
				if (activity.scrollView.getScrollY() == 0) {
					activity.scrollOffset = event.getY();
				} else {
					return false;
				}
			}

			// The local scrollOffset is the stretch amount and differs from activity.scrollOffset,
			// which is the start Y. Example: a 100 px drag gives 60. With a 1080 px screen width,
			// the picture becomes 1140 wide and 1140 * 9 / 16 = 641 high.
			scrollOffset = (int) ((event.getY() - activity.scrollOffset) * resizeRatio);
			if (scrollOffset >= 0) {
				activity.flag = true;
				param.width = activity.metrics.widthPixels + scrollOffset;
				param.height = (activity.metrics.widthPixels + scrollOffset) * 9 / 16;
				activity.pictureView.setLayoutParams(param);
				return true;
			}
			// An upward drag gives a negative offset and falls through without consuming the
			// event.
			break;
		case MotionEvent.ACTION_UP:
			// Clearing flag makes the next gesture capture a fresh start Y.
			activity.flag = false;

			activity.animatePicture();
			break;
		}
		return false;
	}
}
