/*
 * Runs on a tab change in NewsLayoutActivity. It slides the indicator from its last offset to the
 * new button, switches the pager and scrolls the tab strip. It then resizes the indicator to the
 * button's width and reloads that tab's news with the current search text.
 */
package com.jy510.house;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class NewsTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final NewsLayoutActivity activity;
	
	NewsTabCheckedListener(NewsLayoutActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.getCheckedRadioButtonId();
        RadioButton btn = (RadioButton) activity.findViewById(index);
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(activity.indicatorOffset, btn.getLeft(), 0f, 0f);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillBefore(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(300);
        activity.indicatorImage.startAnimation(animationSet);
        // Radio button ids are tabIdBase plus the page index, so subtracting gives the page; base
        // 100 and id 102 select page 2.
        activity.viewPager.setCurrentItem(index - activity.tabIdBase);
        // The offset is saved only after the animation is built, so the next slide starts from
        // this button.
        activity.indicatorOffset = btn.getLeft();
        activity.tabScrollView.smoothScrollTo((int) activity.indicatorOffset - (int) activity.getResources().getDimension(R.dimen.rdo2), 0);
        activity.indicatorImage.setLayoutParams(new LinearLayout.LayoutParams(btn.getRight() - btn.getLeft(), 4));
        NewsActivity newsActivity = (NewsActivity) activity.activityManager.getActivity("View" + (checkedId - activity.tabIdBase));
        newsActivity.setKeywords(activity.searchText.getText().toString().trim());
        newsActivity.loadNews();
    }
}
