/*
 * Centres a marker layout on a map point given in unscaled units and scrolls the map's scroll view
 * to bring the point into view. It reads the layout's current width and height, so it must run
 * after that layout has been measured.
 */
package com.jy510.house;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// 滚动到指定坐标，并把布局居中放到该点
class ScrollToPointRunnable implements Runnable {
	private final LinearLayout layout;
	private final double x;
	private final double y;
	final HouseMarketDetailActivity activity;
	
	/**
	 * The arguments are longitude, layout, latitude in that order; longitude becomes x and
	 * latitude becomes y.
	 */
	ScrollToPointRunnable(HouseMarketDetailActivity activity, double longitude, LinearLayout layout, double latitude) {
		this.activity = activity;
		this.layout = layout;
		this.x = longitude;
		this.y = latitude;
	}

	@Override
	public void run() {
		// The scroll target sits 100 px further up and left than the marker's corner and is
		// clamped at 0. For example, x 300, density 2 and width 40 give 600 - 20 - 100 = 480.
		int left = (int)(x * activity.screenDensity) - layout.getWidth() / 2 - 100;
		int top = (int)(y * activity.screenDensity) - layout.getHeight() / 2 - 100;
		if (left < 0) left = 0;
		if (top < 0) top = 0;
		activity.horizontalScrollView.scrollTo(left, top);
		
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams)layout.getLayoutParams();
		// The margins place the layout's centre exactly on the scaled point, without the 100 px
		// offset or clamping.
		para.leftMargin = (int)(x * activity.screenDensity) - layout.getWidth()/2;
		para.topMargin = (int)(y * activity.screenDensity) - layout.getHeight()/2;
		layout.setLayoutParams(para);
	}
}
