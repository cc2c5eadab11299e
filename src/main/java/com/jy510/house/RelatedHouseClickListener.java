/*
 * Reopens the detail screen for the tapped row of the related-house list, passing that row's
 * lpsandid, lpunitid and id. Because of FLAG_ACTIVITY_CLEAR_TOP, if this activity is already in
 * the task, the activities above it are closed instead of stacking another copy.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 点击楼盘列表条目，打开对应详情
class RelatedHouseClickListener implements AdapterView.OnItemClickListener {
	final HouseMarketDetailActivity activity;
	
	RelatedHouseClickListener(HouseMarketDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 相关房源列表无表头，行号即下标
		int index = position;
		Intent intent = new Intent(activity, HouseMarketDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("lpsandid", activity.relatedList.get(index).getLpsandid());
		intent.putExtra("lpunitid", activity.relatedList.get(index).getLpunitid());
		intent.putExtra("id", activity.relatedList.get(index).getId());
		
		activity.startActivity(intent);
	}
	
}
