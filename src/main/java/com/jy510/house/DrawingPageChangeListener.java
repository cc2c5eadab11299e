/*
 * Keeps the page counter and the title of ImageDrawingActivity in step with the pager. Only
 * onPageSelected does any work.
 */
package com.jy510.house;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新页码和图片标题
 */
class DrawingPageChangeListener implements ViewPager.OnPageChangeListener {
	final ImageDrawingActivity activity;

	DrawingPageChangeListener(ImageDrawingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so the first of 5 pages is formatted as 1 and 5.
		CharSequence text = activity.getString(R.string.viewpager_indicator, position + 1,
				activity.pager.getAdapter().getCount());
		activity.indicator.setText(text);
		// imageList must match the pager's pages index for index, or the wrong title is shown.
		activity.titleView.setText(activity.imageList.get(position).getTitle());
	}
}
