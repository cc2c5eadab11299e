/*
 * FrameLayout that lets its first child be larger than itself in both directions and pans it by
 * finger drag. A move past touch slop on either axis is taken from the children. Each later move
 * scrolls by the finger delta, and every scrollTo, including those made by scrollBy, is clamped to
 * the child's extent.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可横向和纵向同时拖动的滚动容器（如楼栋分布图）。子视图按自身大小摆放，可大于本视图；
 * 手指拖动或scrollTo时滚动位置限制在子视图范围内。
 */
public class ScrollView extends FrameLayout {

	private float lastX;
	private float lastY;
	private int touchSlop;

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// 子视图两个方向都不受本视图大小限制
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// Both specs are UNSPECIFIED, so the child takes its own size; margins and used space are
		// ignored.
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) (lastX - ev.getX());
				int dy = (int) (lastY - ev.getY());
				scrollBy(dx, dy);
				// Subtracting the whole-pixel delta keeps the fractional remainder, so slow drags
				// still add up to movement.
				lastX -= dx;
				lastY -= dy;
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			int maxX = Math.max(0, child.getWidth() - getWidth());
			int maxY = Math.max(0, child.getHeight() - getHeight());
			// Example: a 1000-wide child in a 400-wide view limits x to 0..600, so scrollTo(700,
			// y) stops at 600; a child narrower than the view gives a limit of 0.
			x = Math.max(0, Math.min(x, maxX));
			y = Math.max(0, Math.min(y, maxY));
		}
		super.scrollTo(x, y);
	}
}
