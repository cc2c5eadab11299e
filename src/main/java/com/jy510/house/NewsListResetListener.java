/*
 * Clears the news search. It hides the clear button, empties the keyword and the search box, and
 * reloads the first page for fromId through NewsListLoadTask with an empty keyword.
 */
package com.jy510.house;

import android.view.View;

class NewsListResetListener implements View.OnClickListener {
	final NewsListActivity activity;

	NewsListResetListener(NewsListActivity newslistactivity) {
		super();
		this.activity = newslistactivity;
	}

	@Override
	public void onClick(View v) {
		activity.clearButton.setVisibility(View.INVISIBLE);
		activity.keywords = "";
		activity.searchText.setText(activity.keywords);
		activity.pageIndex = 0;
		activity.new NewsListLoadTask().execute(new String[]{
				activity.fromId, activity.keywords,
				String.valueOf(activity.pageIndex),
				String.valueOf(activity.pageSize) });
	}
	
}
