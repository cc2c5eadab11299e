/*
 * Implements a pull-down stretch of the header picture. While the scroll view is at the top,
 * dragging down enlarges the picture; on release, touchFlag is cleared and animatePictureHeight is
 * called.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ZoomTouchListener implements View.OnTouchListener {

	final NewHouseDetailActivity activity;
	
	ZoomTouchListener(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint({"ClickableViewAccessibility", "NewApi"})
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewGroup.LayoutParams params = activity.pictureView.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// the picture only stretches when pulling down from the top of the scroll view
			if (!activity.touchFlag) {
				if (activity.scrollView.getScrollY() == 0) {
					// The first move at scroll position 0 records the start point; touchFlag then
					// keeps the stretch going on later moves.
					activity.touchOffset = event.getY();
				} else {
					break;
				}
			}
			// Only 60% of the drag is applied, and the height stays at 9/16 of the width: a 1080
			// px screen and a 100 px drag give 1140 by 641.
			int diff = (int) ((event.getY() - activity.touchOffset) * .6);
			if (diff >= 0) {
				activity.touchFlag = true;
				params.width = activity.screenMetrics.widthPixels + diff;
				params.height = (activity.screenMetrics.widthPixels + diff) * 9 / 16;
				activity.pictureView.setLayoutParams(params);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			activity.touchFlag = false;
			activity.animatePictureHeight();
			break;
		default:
			break;
		}
		return false;
	}
}
