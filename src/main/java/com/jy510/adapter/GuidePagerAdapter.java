/*
 * Pages through the drawable resource ids in images. It creates one stretched ImageView per page
 * and uses that view itself as the page key, which isViewFromObject checks by identity.
 */
package com.jy510.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePagerAdapter extends PagerAdapter
{
	/**
	 * No constructor sets these fields, so context and images must be assigned before the pager
	 * asks for its count or a page.
	 */
	Context context;
	int[] images;
	
	
	@Override
	public int getCount()
	{
		return images.length;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
	
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageResource(images[position]);
        ((ViewPager) container).addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
