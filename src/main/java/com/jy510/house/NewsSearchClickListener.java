/*
 * Clears the news search box and reloads the current tab's news.
 */
package com.jy510.house;

import android.view.View;

class NewsSearchClickListener implements View.OnClickListener {

	final NewsLayoutActivity activity;
	
	NewsSearchClickListener(NewsLayoutActivity activity) {
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View view) {
		activity.clearSearchButton.setVisibility(View.INVISIBLE);
		activity.searchText.setText("");
		// Each tab's NewsActivity is registered under "View" plus its pager index.
		NewsActivity newsActivity = (NewsActivity) activity.activityManager.getActivity("View" + activity.viewPager.getCurrentItem());
		// The field was emptied above, so the keywords set here are empty.
		newsActivity.setKeywords(activity.searchText.getText().toString().trim());
		newsActivity.loadNews();
	}
}
