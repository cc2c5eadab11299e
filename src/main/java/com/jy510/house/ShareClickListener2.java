package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;

class ShareClickListener2 implements View.OnClickListener {

	final NewHouseDetailActivity activity;
	
	ShareClickListener2(NewHouseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// "&nbsp;" entities are stripped from the description before sharing. A null description
		// here throws NullPointerException.
		CommonUtils.showShare(activity, activity.detailInfo.getLpmc() + "  " + activity.detailInfo.getZhuquyu() + "  -样例地产网", activity.detailInfo.getLpjs().replaceAll("&nbsp;", "") + " 楼盘地址:" + activity.detailInfo.getDlwz(), activity.detailInfo.getUrl(), activity.detailInfo.getPic());
	}
}
