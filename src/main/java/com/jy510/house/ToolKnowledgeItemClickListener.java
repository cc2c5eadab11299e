/*
 * Marks the tapped category as selected in leftAdapter, then starts LoadRightKnowledgeTask with
 * that category's id; the position indexes leftItems directly, so both must stay in step.
 */
package com.jy510.house;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击左侧分类：选中该分类并载入它的文章列表
 */
class ToolKnowledgeItemClickListener implements AdapterView.OnItemClickListener {

	final ToolKnowledgeActivity activity;

	ToolKnowledgeItemClickListener(ToolKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.leftAdapter.setSelectedIndex(position);
		activity.new LoadRightKnowledgeTask().execute(activity.leftItems.get(position).getId());
	}
}
