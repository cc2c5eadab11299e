/*
 * Slides the sub menu cursor from the old sub item to the checked one, then loads that sub
 * category's news.
 */
package com.jy510.house;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.jy510.entity.NewsMenuInfo;

class SubMenuCheckListener implements RadioGroup.OnCheckedChangeListener {

	final NewsMainActivity activity;
	
	SubMenuCheckListener(NewsMainActivity newsmainactivity) {
		super();
		this.activity = newsmainactivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		NewsMenuInfo menuInfo = activity.menuList
				.get(activity.selectedTopIndex);
		int i = radiogroup.getCheckedRadioButtonId();
		// Each item is screenWidth divided by the child count wide. With screenWidth 1080 and 4
		// items, moving from index 1 to 3 slides the cursor from x 270 to x 810.
		TranslateAnimation animation = new TranslateAnimation(
				activity.screenWidth * activity.selectedSubIndex
						/ menuInfo.getChildren().size(),
				activity.screenWidth * (i - activity.subButtonIdBase)
						/ menuInfo.getChildren().size(), 0.0F, 0.0F);
		// Fill-after keeps the cursor at the end position once the animation stops.
		animation.setFillAfter(true);
		animation.setFillBefore(false);
		animation.setDuration(300L);
		activity.cursor.startAnimation(animation);

		// Updated only after the animation is built, because the start position needs the old
		// index.
		activity.selectedSubIndex = (i - activity.subButtonIdBase);
		activity.catId = ((NewsMenuInfo) menuInfo
				.getChildren().get(activity.selectedSubIndex)).getId();
		activity.loadNews();
	}

}
