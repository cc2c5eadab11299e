/*
 * Touch handler for the scroll view that grows pictureImage during a downward drag. It keeps the
 * shared drag state in the activity fields isZooming and touchStartY, and on release calls
 * animatePictureHeight.
 */
package com.jy510.house;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉放大图片：只在滚动视图处于顶部时开始的拖动才放大，松手后动画恢复
 */
class OldHouseDetailTouchListener implements View.OnTouchListener {

	final OldHouseDetailActivity activity;

	OldHouseDetailTouchListener(OldHouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewGroup.LayoutParams params = activity.pictureImage.getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The first move seen at scroll 0 records touchStartY and, with a distance of 0,
			// starts zooming at once. A move while scrolled returns false, which leaves the
			// scrolling alone.
			if (!activity.isZooming) {
				if (activity.scrollView.getScrollY() == 0) {
					activity.touchStartY = event.getY();
				} else {
					return false;
				}
			}
			// 宽度按拖动距离的0.6倍增加，高度保持16:9
			int distance = (int) ((event.getY() - activity.touchStartY) * 0.6);
			// Example: a 100 px drag on a 1080 px wide screen gives a distance of 60, a width of
			// 1140 and a height of 641. Dragging back above the start point gives a negative
			// distance and falls through to return false.
			if (distance >= 0) {
				activity.isZooming = true;
				params.width = activity.displayMetrics.widthPixels + distance;
				params.height = (activity.displayMetrics.widthPixels + distance) * 9 / 16;
				activity.pictureImage.setLayoutParams(params);
				// Consuming the move stops the scroll view from scrolling while zooming.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Clearing isZooming makes the next gesture pick a new start point.
			activity.isZooming = false;
			activity.animatePictureHeight();
			break;
		}
		return false;
	}
}
