/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (the native map engine does not run here): a plain
 * FrameLayout holding one child, the map surface, a plain coloured view that passes taps to the BaiduMap.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		addView(new MapSurface(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	/** The map's surface: a tap (a touch that does not move beyond the touch slop) goes to the map. */
	private class MapSurface extends View {

		private final int touchSlop;
		private final float touchRadius;
		private float downX;
		private float downY;

		MapSurface(Context context) {
			super(context);
			setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			touchRadius = 24 * context.getResources().getDisplayMetrics().density;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
					map.tap(new Point(Math.round(event.getX()), Math.round(event.getY())), touchRadius);
				}
				break;
			default:
				break;
			}
			return true;
		}
	}
}
