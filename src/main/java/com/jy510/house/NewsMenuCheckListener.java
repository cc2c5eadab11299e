/*
 * Reacts to a pick in the top news menu. It works out the picked index, scrolls the menu toward
 * it, and then either loads that category or shows and builds its sub menu.
 */
package com.jy510.house;

import android.view.View;
import android.widget.RadioGroup;

import com.jy510.entity.NewsMenuInfo;

class NewsMenuCheckListener implements RadioGroup.OnCheckedChangeListener {

	final NewsMainActivity activity;
	
	NewsMenuCheckListener(NewsMainActivity newsmainactivity) {
		super();
		this.activity = newsmainactivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		int i = radiogroup.getCheckedRadioButtonId();
		// The index is the checked id minus topButtonIdBase, so top buttons need consecutive ids
		// from that base in child order.
		activity.selectedTopIndex = (i - activity.topButtonIdBase);
		View childView = radiogroup.getChildAt(activity.selectedTopIndex);
		// Posted rather than run now, so the scroll check runs later on the UI thread with the
		// child's position available.
		activity.topMenuScroll.post(new MenuScrollRunnable(this, childView));

		// On the first check the stored sub index is kept; every later switch resets it to 0.
		if (!activity.firstPage) {
			activity.selectedSubIndex = 0;
		} else {
			activity.firstPage = false;
		}

		NewsMenuInfo menuInfo = (NewsMenuInfo) activity.menuList
				.get(activity.selectedTopIndex);
		if (menuInfo.getChildren() == null) {
			activity.secondMenuView.setVisibility(View.GONE);
			activity.catId = menuInfo.getId();
			activity.loadNews();
		} else {
			activity.secondMenuView.setVisibility(View.VISIBLE);
			activity.buildSubMenu(menuInfo.getChildren());
		}

	}

}
