package com.jy510.house;

import android.view.View;

import com.jy510.entity.SelectItem;

/**
 * 其他要求选项弹窗的确定：记下所选项的id和名称，刷新标签。选"不限"时id为"-1"，标签恢复默认标题。
 */
class PersonalCustomSearchConfirmListener implements View.OnClickListener {

	final PersonalCustomSearchActivity activity;
	/** 标签位置：0花园 1电梯 2位置 3阳台 4露台 5窗户 6结构 7朝向 8装修 9房源系统 */
	private final int position;

	PersonalCustomSearchConfirmListener(PersonalCustomSearchActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int index = activity.popupWindow.getSelectedIndex();
		String name = activity.entries[index];
		String value = activity.searchInfos.get(index).getId();
		if (value == null) {
			value = "-1";
		}
		switch (position) {
		case 0:
			activity.gardenValue = value;
			activity.gardenName = name;
			break;
		case 1:
			activity.elevatorValue = value;
			activity.elevatorName = name;
			break;
		case 2:
			activity.locationValue = value;
			activity.locationName = name;
			break;
		case 3:
			activity.balconyValue = value;
			activity.balconyName = name;
			break;
		case 4:
			activity.terraceValue = value;
			activity.terraceName = name;
			break;
		case 5:
			activity.windowValue = value;
			activity.windowName = name;
			break;
		case 6:
			activity.structureValue = value;
			activity.structureName = name;
			break;
		case 7:
			activity.orientationValue = value;
			activity.orientationName = name;
			break;
		case 8:
			activity.decorationValue = value;
			activity.decorationName = name;
			break;
		case 9:
			activity.houseSystemValue = value;
			activity.houseSystemName = name;
			break;
		}
		SelectItem item = activity.selectItems.get(position);
		if ("不限".equals(name)) {
			item.setTilte(activity.options[position]);
			item.setSelected(false);
		} else {
			item.setTilte(name);
			item.setSelected(true);
		}
		activity.itemAdapter.notifyDataSetChanged();
		activity.popupWindow.dismiss();
	}
}
