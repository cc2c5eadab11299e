/*
 * Pages through a fixed list of prebuilt views. It adds the view for a position when the pager
 * needs it and removes that same list entry when the pager drops it; each view is its own page
 * key.
 */
package com.jy510.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{
	
	private ArrayList<View> views;
	
	public ViewPagerAdapter(ArrayList<View> views){
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views == null ? 0 : views.size();
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}


}
