/*
 * Handles taps on the grouped house list. Tapping one layout row (onHouseClick) or a whole group
 * (onCollapse) opens HouseMarketActivity with that listing's ids plus every current filter value
 * from the list activity, so the next screen gets the same criteria. onExpand only toggles a
 * group's expanded flag and redraws the list.
 */
package com.jy510.house;

import android.content.Intent;

import com.jy510.adapter.HouseMarketLpAdapter;
import com.jy510.entity.HouseMarketLpHxInfo;
import com.jy510.entity.HouseMarketLpInfo;

// 楼盘列表条目点击回调
class HouseListItemListener implements HouseMarketLpAdapter.HouseMarketLpCallback {
	final HouseMarketLpActivity activity;
	
	HouseListItemListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHouseClick(int lpIndex, int hxIndex) {
		// lpIndex selects the group in activity.houses and hxIndex selects the layout within its
		// getHxhouse() list; both must be in range or get throws.
		HouseMarketLpHxInfo info = activity.houses.get(lpIndex).getHxhouse().get(hxIndex);

		Intent intent = new Intent(activity, HouseMarketActivity.class);
		
		intent.putExtra("newlpid", info.getNewlpid());
		intent.putExtra("lpmc", info.getLpmc());
		// A null or empty hxid is sent as "no", so the extra is always present.
		if (info.getHxid() != null && !info.getHxid().equals(""))
			intent.putExtra("hxid", info.getHxid());
		else
			intent.putExtra("hxid", "no");
		intent.putExtra("lplx", info.getLplx());
		intent.putExtra("dymj", info.getDymj());
		intent.putExtra("num", info.getNum());
		intent.putExtra("hxtd", info.getHxtd());
		
		// The filter extras from here down are the same keys and fields as in onCollapse, so
		// change the two blocks together.
		intent.putExtra("pricesMin", activity.priceMin);
		intent.putExtra("pricesMax", activity.priceMax);
		intent.putExtra("spaceMin", activity.areaMin);
		intent.putExtra("spaceMax", activity.areaMax);
		intent.putExtra("fyxt", activity.moreItemId0);
		intent.putExtra("toward", activity.towardId);
		intent.putExtra("tese", activity.specialId);
		intent.putExtra("wuyetype", activity.usageTypeId);
		intent.putExtra("szlc", activity.levelId);
		intent.putExtra("sort", activity.sortType);
		
		intent.putExtra("jfsj", activity.deliveryId);
		intent.putExtra("dianti", activity.moreItemId1);
		intent.putExtra("chuanghu", activity.extraFilterId1);
		intent.putExtra("yangtai", activity.extraFilterId2);
		intent.putExtra("lutai", activity.extraFilterId3);
		intent.putExtra("huayuan", activity.moreItemId3);
		
		intent.putExtra("weizhi", activity.moreItemId7);
		intent.putExtra("zxcd", activity.moreItemId2);
		intent.putExtra("xingtai", activity.moreItemId8);
		intent.putExtra("housetype", activity.houseTypeId);
		
		activity.startActivity(intent);
	}

	@Override
	public void onExpand(int index) {
		HouseMarketLpInfo lpInfo = activity.houses.get(index);
		// The flag is flipped rather than set, so a second tap folds the group back;
		// notifyDataSetChanged makes the adapter redraw with the new state.
		lpInfo.setExpandable(!lpInfo.isExpandable());
		activity.houseAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCollapse(int index) {
		HouseMarketLpInfo lpInfo = activity.houses.get(index);

		// Opens the same screen for the whole group instead of one layout: hxid is "-1", hxtd is
		// empty, dymj is "0", and lplx comes from the activity's usageId rather than from the
		// group.
		Intent intent = new Intent(activity, HouseMarketActivity.class);
		
		intent.putExtra("newlpid", lpInfo.getNewlpid());
		intent.putExtra("lpmc", lpInfo.getLpmc());
		intent.putExtra("hxid", "-1");
		intent.putExtra("lplx", activity.usageId);
		intent.putExtra("hxtd", "");
		intent.putExtra("dymj", "0");
		intent.putExtra("num", lpInfo.getNum());
		
		intent.putExtra("pricesMin", activity.priceMin);
		intent.putExtra("pricesMax", activity.priceMax);
		intent.putExtra("spaceMin", activity.areaMin);
		intent.putExtra("spaceMax", activity.areaMax);
		intent.putExtra("fyxt", activity.moreItemId0);
		intent.putExtra("toward", activity.towardId);
		intent.putExtra("tese", activity.specialId);
		intent.putExtra("wuyetype", activity.usageTypeId);
		intent.putExtra("szlc", activity.levelId);
		intent.putExtra("sort", activity.sortType);
		
		intent.putExtra("jfsj", activity.deliveryId);
		intent.putExtra("dianti", activity.moreItemId1);
		intent.putExtra("chuanghu", activity.extraFilterId1);
		intent.putExtra("yangtai", activity.extraFilterId2);
		intent.putExtra("lutai", activity.extraFilterId3);
		intent.putExtra("huayuan", activity.moreItemId3);
		
		intent.putExtra("weizhi", activity.moreItemId7);
		intent.putExtra("zxcd", activity.moreItemId2);
		intent.putExtra("xingtai", activity.moreItemId8);
		intent.putExtra("housetype", activity.houseTypeId);
		
		activity.startActivity(intent);
	}
	
}
