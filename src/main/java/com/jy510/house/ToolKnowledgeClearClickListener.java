/*
 * Clears the search box, hides the clear-button layout, resets pageIndex to 0 and calls loadData
 * so the list starts again from its first page.
 */
package com.jy510.house;

import android.view.View;

/**
 * 清除搜索关键字，从第一页重新加载
 */
class ToolKnowledgeClearClickListener implements View.OnClickListener {

	final ToolKnowledgeListActivity activity;

	ToolKnowledgeClearClickListener(ToolKnowledgeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchText.setText("");
		activity.deleteLayout.setVisibility(View.GONE);
		activity.pageIndex = 0;
		activity.loadData();
	}
}
