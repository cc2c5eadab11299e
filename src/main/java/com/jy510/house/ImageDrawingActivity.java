/*
 * Shows a house's pictures in a swipeable pager and lets the user filter them by category with
 * radio buttons. onCreate parses the "image_json" extra with Gson into a NewHouseSpicsInfo, starts
 * with getList0 as the displayed set, turns each entry's path into a full URL, and hides the
 * button of each category list that is null or empty. setupPager builds a fresh adapter of
 * ImageDetailFragment pages from imageUrls, then resets the indicator, the title and the current
 * page. onClick replaces the shared imageList and imageUrls with the tapped category and calls
 * setupPager again. Both fields must be updated before setupPager, because it reads them.
 */
package com.jy510.house;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jy510.entity.ImageUrlInfo;
import com.jy510.entity.NewHouseSpicsInfo;
import com.jy510.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of a house, grouped by category, in a pager.
 */
public class ImageDrawingActivity extends FragmentActivity {
	HackyViewPager pager;
	TextView indicator;
	TextView titleView;
	
	private RadioButton radioLktButton;
	private RadioButton radioXgtButton;
	private RadioButton radioSjtButton;
	private RadioButton radioYbjButton;
	private RadioButton radioWzButton;
	private RadioButton radioQtButton;
	/**
	 * Null if parsing fails; every category click then throws inside its try and changes nothing.
	 */
	private NewHouseSpicsInfo spicsInfo;
	private String[] imageUrls; 
	/**
	 * Starts as an empty list, so setupPager can still call size when parsing fails before the
	 * list is assigned.
	 */
	List<ImageUrlInfo> imageList = new ArrayList<ImageUrlInfo>();
	/**
	 * Taken from the "image_index" extra (0 if absent); a saved position overrides it in
	 * setupPager.
	 */
	private int currentIndex;
	/**
	 * Kept so that each category switch passes the original restore bundle to setupPager, which
	 * applies the saved page again to the new category.
	 */
	private Bundle savedState;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_drawing);
        pager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        titleView = (TextView) findViewById(R.id.title);
        radioLktButton = (RadioButton) findViewById(R.id.radioLkt);
        radioXgtButton = (RadioButton) findViewById(R.id.radioXgt);
        radioSjtButton = (RadioButton) findViewById(R.id.radioSjt);
        radioYbjButton = (RadioButton) findViewById(R.id.radioYbj);
        radioWzButton = (RadioButton) findViewById(R.id.radioWz);
        radioQtButton = (RadioButton) findViewById(R.id.radioQt);
        savedState = savedInstanceState;
        currentIndex = getIntent().getIntExtra("image_index", 0);
        try{
        	String imageJson = getIntent().getStringExtra("image_json");
        	Gson gson = new Gson();
        	// Gson returns null for a null JSON string, so a missing extra makes getList0 throw;
        	// the empty catch then leaves imageUrls null and the pager gets zero pages.
        	spicsInfo = gson.fromJson(imageJson, new SpicsInfoTypeToken(this).getType());
        	imageList = spicsInfo.getList0();
        	imageUrls = new String[imageList.size()];
        	for (int i = 0; i < imageList.size(); i++) {
        		// The fixed site prefix is joined directly to the entry's path, with no separator
        		// added.
        		imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
			}
        	// Each category button is hidden when its list is null or empty; the radioAll button
        	// is not hidden anywhere in this method.
        	if (spicsInfo.getList1() == null || spicsInfo.getList1().size() == 0) {
        		radioLktButton.setVisibility(View.GONE);
			}
        	if (spicsInfo.getList2() == null || spicsInfo.getList2().size() == 0) {
        		radioXgtButton.setVisibility(View.GONE);
			}
        	if (spicsInfo.getList3() == null || spicsInfo.getList3().size() == 0) {
        		radioSjtButton.setVisibility(View.GONE);
			}
        	if (spicsInfo.getList4() == null || spicsInfo.getList4().size() == 0) {
        		radioYbjButton.setVisibility(View.GONE);
			}
        	if (spicsInfo.getList5() == null || spicsInfo.getList5().size() == 0) {
        		radioWzButton.setVisibility(View.GONE);
			}
        	if (spicsInfo.getList9() == null || spicsInfo.getList9().size() == 0) {
        		radioQtButton.setVisibility(View.GONE);
			}
        }catch (Exception e) {
		}
        // Runs even after a parse failure, in which case the adapter receives whatever imageUrls
        // holds, possibly null.
        setupPager(savedInstanceState);
     }
    
    public void setupPager(Bundle savedInstanceState) {
        // A new adapter is built on each call, so switching category replaces every page.
        DrawingPagerAdapter mAdapter = new DrawingPagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(mAdapter);
        int count = 0;
        try{
        	// The indicator shows 1 when images exist and 0 otherwise; for 5 images the string is
        	// formatted with 1 and 5, and for none with 0 and 0.
        	count = imageList.size()>0?1:0;
        }catch (Exception e) {
		}
        String text = getString(R.string.viewpager_indicator, count,
                pager.getAdapter().getCount());
        indicator.setText(text);
        if (imageList != null && imageList.size() > 0) {
            // The title comes from the first image; with an empty or null list the previous title
            // stays.
            titleView.setText(imageList.get(0).getTitle());
        }
        pager.setOnPageChangeListener(new DrawingPageChangeListener(this));
        if (savedInstanceState != null) {
            // A restored position takes precedence over the intent's index.
            currentIndex = savedInstanceState.getInt("STATE_POSITION");
        }
        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the visible page so that setupPager can restore it after the activity is
        // recreated.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    private class DrawingPagerAdapter extends FragmentStatePagerAdapter {

        public String[] imageUrls;

        public DrawingPagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null URL array gives an empty pager instead of an exception.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls[position];
            // Pages are built through the factory so each one keeps its URL if it is recreated.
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

	/**
	 * Each case loads one category list into imageList, rebuilds imageUrls and calls setupPager. A
	 * null list throws at size after imageList has already been set to null, so the pager keeps
	 * the previous URLs while imageList is null.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radioLkt:
			try{
				imageList = spicsInfo.getList1();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				// savedState is passed rather than null, so a restored activity reapplies its
				// saved page to each category it switches to.
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		case R.id.radioXgt:
			try{
				imageList = spicsInfo.getList2();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		case R.id.radioSjt:
			try{
				imageList = spicsInfo.getList3();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		case R.id.radioYbj:
			try{
				imageList = spicsInfo.getList4();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		case R.id.radioQt:
			try{
				imageList = spicsInfo.getList9();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		// The all-images button maps back to getList0, the set shown at start.
		case R.id.radioAll:
			try{
				imageList = spicsInfo.getList0();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			break;
		case R.id.radioWz:
			try{
				imageList = spicsInfo.getList5();
				imageUrls = new String[imageList.size()];
				for (int i = 0; i < imageList.size(); i++) {
					imageUrls[i] = "http://www.jy510.com"+imageList.get(i).getPath();
				}
				setupPager(savedState);
			}catch (Exception e) {
			}
			
			break;
		default:
			break;
		}
	}

}
