/*
 * Rebuilds the option state of PersonalCustomSearchActivity for the tapped tag and shows it in a
 * SingleSelectPopWindow at the bottom. The shared fields searchInfos, entries, searchInfoMap and
 * popupWindow are overwritten on each tap, so they always describe the tag opened last.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.jy510.popwindow.SingleSelectPopWindow;
import com.jy510.util.FilterOptions;

/**
 * 其他要求：点击某个标签，弹出该标签的选项列表（本地库中上级名称为该标签名的数据，首项为"不限"），
 * 选项的键为其序号（"0" 为不限），确定由 FilterClickListener 处理。
 */
class FilterCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final PersonalCustomSearchActivity activity;

	FilterCategoryItemClickListener(PersonalCustomSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.searchInfos = FilterOptions.getSearchInfos(activity.customDao, activity.options[position]);
		activity.entries = new String[activity.searchInfos.size()];
		// The map is cleared first so keys from a tag with more options cannot linger. Three
		// options give the keys "0", "1" and "2".
		activity.searchInfoMap.clear();
		for (int i = 0; i < activity.searchInfos.size(); i++) {
			activity.entries[i] = activity.searchInfos.get(i).getName();
			activity.searchInfoMap.put(String.valueOf(i), activity.searchInfos.get(i));
		}
		// The tapped tag position is passed to FilterClickListener for both of its index
		// arguments.
		activity.popupWindow = new SingleSelectPopWindow(activity, activity.entries,
				new FilterClickListener(this, position, position));
		// 已选的标签显示其选项名，未选的为"不限"
		String current = "不限";
		if (activity.selectItems.get(position).isSelected()) {
			current = activity.selectItems.get(position).getTitle();
		}
		// The row to preselect is chosen by its displayed text, not by its index.
		activity.popupWindow.selectByText(current);
		activity.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
