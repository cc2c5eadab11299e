/*
 * Opens ToolKnowledgeDetailActivity for one knowledge item. It passes the item's title, id and
 * table name as the "title", "id" and "databasename" extras.
 */
package com.jy510.adapter;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.house.ToolKnowledgeDetailActivity;

class ToolKnowledgeDetailClickListener implements View.OnClickListener {

	final ToolKnowledgeAdapter adapter;
	private final ToolKnowledgeRightInfo info;

	ToolKnowledgeDetailClickListener(final ToolKnowledgeAdapter adapter,
			final ToolKnowledgeRightInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// A new intent is built per tap from the entry captured at bind time.
		Intent toolKnowledgeDetailIntent = new Intent(adapter.context,
				ToolKnowledgeDetailActivity.class);
		// These extra keys are the only link to the detail screen, so the receiving activity must
		// read the same key strings.
		toolKnowledgeDetailIntent.putExtra("title", info.getTitle());
		toolKnowledgeDetailIntent.putExtra("id", info.getId());
		toolKnowledgeDetailIntent.putExtra("databasename",
				info.getTablename());
		adapter.context.startActivity(toolKnowledgeDetailIntent);
	}
}
