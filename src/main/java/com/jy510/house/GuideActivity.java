/*
 * Runs a four-page first-launch guide and, when it ends, writes false under the "FRIST_APP"
 * preference and opens MainActivity. onCreate sets the layout and then calls initViews and
 * setupListeners in that order. initViews inflates the four pages, creates the adapter over an
 * empty page list and looks up the pager, dots and start button. setupListeners fills that list
 * and attaches it to the pager with setAdapter. MyOnPageChangeListener keeps the four indicator
 * dots in step with the selected page.
 */
package com.jy510.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jy510.adapter.ViewPagerAdapter;
import com.jy510.util.SharedPrefsUtils;

import java.util.ArrayList;

/**
 * 初次进入系统的引导界面
 */
public class GuideActivity extends BaseActivity {

	private ViewPager viewPager; // 页卡内容
	private ArrayList<View> pageViews; // Tab页面列表
	/**
	 * The four page views are inflated without a parent; the adapter receives them through
	 * pageViews.
	 */
	private View guideView1, guideView2, guideView3, guideView4;
	private ViewPagerAdapter pagerAdapter;

	// 4个点
	private ImageView pageIndicator0, pageIndicator1, pageIndicator2,
			pageIndicator3;

	// guide4上的按钮
	private Button startButton;

	Runnable finishRunnable = new GuideFinishRunnable(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);

		initViews();
		setupListeners();
	}


	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);

		guideView1 = inflater.inflate(R.layout.guide_view01, null);
		guideView2 = inflater.inflate(R.layout.guide_view02, null);
		guideView3 = inflater.inflate(R.layout.guide_view03, null);
		guideView4 = inflater.inflate(R.layout.guide_view04, null);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		// The list is still empty at this point; the four pages are added in setupListeners before
		// setAdapter, so setupListeners must run after initViews.
		pagerAdapter = new ViewPagerAdapter(pageViews);

		pageIndicator0 = (ImageView) findViewById(R.id.page0);
		pageIndicator1 = (ImageView) findViewById(R.id.page1);
		pageIndicator2 = (ImageView) findViewById(R.id.page2);
		pageIndicator3 = (ImageView) findViewById(R.id.page3);

		// The start button belongs to the fourth page's own layout, so it is looked up on
		// guideView4 rather than on the activity's content view.
		startButton = (Button) guideView4.findViewById(R.id.startBtn);
	}

	private void setupListeners() {
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		// Add order sets page order: position 0 is guideView1, matching the indicator cases in
		// onPageSelected.
		pageViews.add(guideView1);
		pageViews.add(guideView2);
		pageViews.add(guideView3);
		pageViews.add(guideView4);

		viewPager.setAdapter(pagerAdapter);

		startButton.setOnClickListener(new GuideButtonListener(this));
		guideView4.setOnClickListener(new GuideSkipListener(this));
	}

	/**
	 * Ends the guide: clears the first-launch flag, starts MainActivity, then finishes this
	 * activity so Back does not return to the guide.
	 */
	final void finishGuide() {
		SharedPrefsUtils.putBoolean(this, "FRIST_APP", false);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		this.finish();

	}

	/**
	 * Does the same three steps as finishGuide; the preference and Intent use the stored activity,
	 * while startActivity and finish resolve to the enclosing GuideActivity.
	 */
	class GuideFinishRunnable implements Runnable{

		private GuideActivity activity;
		public GuideFinishRunnable(GuideActivity context){
			activity = context;
		}
		@Override
		public void run() {
			SharedPrefsUtils.putBoolean(activity, "FRIST_APP", false);
			
			Intent intent = new Intent(activity, MainActivity.class);
			startActivity(intent);
			
			finish();
		}
		
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Only the selected dot and its direct neighbours are repainted; selecting position 2
			// focuses dot 2 and unfocuses dots 1 and 3, leaving dot 0 as it was.
			switch (position) {
			case 0:
				pageIndicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
				pageIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				break;
			case 1:
				pageIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
				pageIndicator0.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				pageIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				break;
			case 2:
				pageIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
				pageIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				pageIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				break;
			case 3:
				pageIndicator3.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
				pageIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unfocused));
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

}
