/*
 * Opens ToolKnowledgeListActivity for a footer entry. It copies the entry's title, pid, tooltype,
 * catid, cid1, typeid and fcheckbox into extras of the same names, and its table name under
 * "databasename".
 */
package com.jy510.adapter;

import android.content.Intent;
import android.view.View;

import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.house.ToolKnowledgeListActivity;

class ToolKnowledgeListClickListener implements View.OnClickListener {

	final ToolKnowledgeAdapter adapter;
	private final ToolKnowledgeRightInfo info;

	ToolKnowledgeListClickListener(final ToolKnowledgeAdapter adapter,
			final ToolKnowledgeRightInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent toolKnowledgeListIntent = new Intent(adapter.context,
				ToolKnowledgeListActivity.class);
		// The entry is captured when ToolKnowledgeAdapter binds the footer, so a recycled footer
		// opens the category of the entry it shows now.
		toolKnowledgeListIntent.putExtra("title", info.getTitle());
		toolKnowledgeListIntent.putExtra("pid", info.getPid());
		toolKnowledgeListIntent.putExtra("tooltype", info.getTooltype());
		toolKnowledgeListIntent.putExtra("catid", info.getCatid());
		toolKnowledgeListIntent.putExtra("cid1", info.getCid1());
		toolKnowledgeListIntent.putExtra("typeid", info.getTypeid());
		toolKnowledgeListIntent.putExtra("fcheckbox", info.getFcheckbox());
		// The receiving activity must read these exact key strings.
		toolKnowledgeListIntent.putExtra("databasename",
				info.getTablename());
		adapter.context.startActivity(toolKnowledgeListIntent);
	}
}
