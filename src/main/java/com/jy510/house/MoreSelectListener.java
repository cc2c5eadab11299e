/*
 * Applies a confirmed multi-group choice from morePopup to HouseMarketLpActivity. selectIndexes is
 * split by commas into one index per group. For each of the nine groups, valueOf turns the index
 * into a filter id and updateFilter keeps that group's removable button in deleteButtons, both
 * reading the options from moreItems. The moreIds argument is not read.
 */
package com.jy510.house;

import com.jy510.entity.MoreItemInfo;
import com.jy510.popwindow.MultiSelectPopWindow;
import com.jy510.view.DeleteButtonItem;

/**
 * 更多筛选：indexes 为各组所选下标，以逗号分隔，0 表示该组不限
 * 
 */
class MoreSelectListener implements MultiSelectPopWindow.OnConfirmListener {
	final HouseMarketLpActivity activity;

	MoreSelectListener(HouseMarketLpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String moreIds, String selectIndexes) {
		activity.morePopup.dismiss();
		// The string must hold at least nine numeric entries, or the indexing or parseInt below
		// throws.
		String[] indexes = selectIndexes.split(",");
		// 组序：0形态 1电梯 2装修 3花园 4朝南 5小学 6中学 7位置 8结构，标签号与删除监听一致
		activity.moreItemId0 = valueOf(indexes, 0);
		activity.moreItemFilter0 = updateFilter(indexes, 0, activity.moreItemFilter0, 16);
		activity.moreItemId1 = valueOf(indexes, 1);
		activity.moreItemFilter1 = updateFilter(indexes, 1, activity.moreItemFilter1, 8);
		activity.moreItemId2 = valueOf(indexes, 2);
		activity.moreItemFilter2 = updateFilter(indexes, 2, activity.moreItemFilter2, 9);
		activity.moreItemId3 = valueOf(indexes, 3);
		activity.moreItemFilter3 = updateFilter(indexes, 3, activity.moreItemFilter3, 10);
		// Group 4 writes towardId and towardFilter rather than moreItemId4 fields.
		activity.towardId = valueOf(indexes, 4);
		activity.towardFilter = updateFilter(indexes, 4, activity.towardFilter, 11);
		activity.moreItemId5 = valueOf(indexes, 5);
		activity.moreItemFilter5 = updateFilter(indexes, 5, activity.moreItemFilter5, 12);
		activity.moreItemId6 = valueOf(indexes, 6);
		activity.moreItemFilter6 = updateFilter(indexes, 6, activity.moreItemFilter6, 13);
		activity.moreItemId7 = valueOf(indexes, 7);
		activity.moreItemFilter7 = updateFilter(indexes, 7, activity.moreItemFilter7, 14);
		activity.moreItemId8 = valueOf(indexes, 8);
		activity.moreItemFilter8 = updateFilter(indexes, 8, activity.moreItemFilter8, 15);
		// Any change restarts paging from the start.
		activity.pageIndex = 0;
		activity.loadHouses();
	}

	// 所选项的 id，下标 0 为不限，返回 "-1"
	private String valueOf(String[] indexes, int group) {
		// Index n reads sub-list entry n directly. Example: for "0,2,...", group 0 gets "-1" and
		// group 1 gets the id of moreItems.get(1).getSubList().get(2).
		int index = Integer.parseInt(indexes[group]);
		if (index == 0) {
			return "-1";
		}
		return item(group, index).getId();
	}

	// 不限时去掉该组标签，否则新增或更新标签文字；返回该组当前标签
	private DeleteButtonItem updateFilter(String[] indexes, int group, DeleteButtonItem filter, int tag) {
		int index = Integer.parseInt(indexes[group]);
		if (index == 0) {
			if (filter != null) {
				activity.deleteButtons.removeButton(filter);
			}
			return null;
		}
		String name = item(group, index).getName();
		// Each group has at most one button: it is created once with its tag, then relabelled. The
		// caller must store the returned value back in the group's field.
		if (filter == null) {
			return activity.deleteButtons.addButton(name, tag);
		}
		filter.setDeleteText(name);
		return filter;
	}

	/**
	 * group indexes moreItems in the same order as the entries of selectIndexes.
	 */
	private MoreItemInfo item(int group, int index) {
		return activity.moreItems.get(group).getSubList().get(index);
	}
}
