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
		// Positions 0 and 1 both map to entry 0. Any other position n maps to entry n-1.
		int index;
		if(position==0) index=0;
		else {
			index=position-1;
		}
		Intent intent = new Intent(activity, HouseMarketDetailActivity.class);
		// With CLEAR_TOP, if a detail screen already exists in the task, the screens above it are
		// closed instead of piling up.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("lpsandid", activity.marketList.get(index).getLpsandid());
		intent.putExtra("lpunitid", activity.marketList.get(index).getLpunitid());
		intent.putExtra("id", activity.marketList.get(index).getId());
		
		activity.startActivity(intent);
	}
	
}
