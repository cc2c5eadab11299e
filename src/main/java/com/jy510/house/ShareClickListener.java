package com.jy510.house;

import android.view.View;

import com.jy510.util.CommonUtils;

// 分享按钮点击监听类
class ShareClickListener implements View.OnClickListener {
	private final String url;
	final HouseMarketDetailActivity activity;
	
	ShareClickListener(HouseMarketDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The title joins the name, the subject, youhuitotal in 万 and the area in ㎡. &nbsp;
		// entities are stripped from the intro text.
		CommonUtils.showShare(activity, 
				activity.houseInfo.getLpmc() + activity.houseInfo.getSubject() + " " + activity.houseInfo.getYouhuitotal() + "万 " + activity.houseInfo.getMj()+"㎡ -示例家园",
				" 楼盘介绍："+activity.houseInfo.getLpjs().replace("&nbsp;", ""), 
				url, 
				activity.headImageUrl);
	}
	
}
