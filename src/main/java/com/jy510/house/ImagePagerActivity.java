/*
 * Pages through an array of image URLs taken from the "image_urls" extra, with one
 * ImageDetailFragment per URL. It starts at the "image_index" extra, or at the position saved
 * before the activity was recreated. The indicator text is set once here and given 1 and the page
 * count. After that, page changes go to PagerPageChangeListener.
 */
package com.jy510.house;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.jy510.view.HackyViewPager;

/**
 * Shows the given image urls in a pager.
 */
public class ImagePagerActivity extends FragmentActivity {
	HackyViewPager pager;
	TextView indicator;
    private int currentIndex;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        
        currentIndex = getIntent().getIntExtra("image_index", 0);
        String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // The first argument is always 1, even when there are no pages; for 4 URLs the string is
        // formatted with 1 and 4.
        CharSequence text = getString(R.string.viewpager_indicator, 1,
                pager.getAdapter().getCount());
        indicator.setText(text);
        pager.setOnPageChangeListener(new PagerPageChangeListener(this));
        // A restored position overrides the intent's starting index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("STATE_POSITION");
        }
        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass state is saved first, then the visible page index is added.
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] imageUrls;

        public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing "image_urls" extra leaves the array null, which gives zero pages.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls[position];
            return ImageDetailFragment.newInstance(url);
        }

    }
    public void onBack(View v)
	{
		// Only the back button finishes the activity; other ids are ignored.
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}
	}
}
