/*
 * Opens another CommunityDetailActivity for the tapped nearby community. Unlike the house lists,
 * it passes the community's xqid under the key xqid.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 周边小区：打开所点小区的详情
 */
class CommunityDetailSearchItemClickListener implements AdapterView.OnItemClickListener {

	final CommunityDetailActivity activity;

	CommunityDetailSearchItemClickListener(CommunityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, CommunityDetailActivity.class);
		// The target is this same activity class, so CLEAR_TOP acts on any instance of it already
		// in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// 列表没有头部，position 即 communityList 的下标
		intent.putExtra("xqid", activity.communityList.get(position).getXqid());
		activity.startActivity(intent);
	}
}
