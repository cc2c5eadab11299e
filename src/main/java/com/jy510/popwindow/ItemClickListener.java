/*
 * Toggles the checked state of the tapped entry in the multi-select popup, then redraws the list
 * so its icon follows.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.SelectItem;

//选择某一项
class ItemClickListener implements AdapterView.OnItemClickListener{

	/**
	 * Gives access to the popup's items and adapter, which the click reads and refreshes.
	 */
	final MultiSelectPopWindow2 popWindow;
	ItemClickListener(MultiSelectPopWindow2 popWindow){
		this.popWindow = popWindow;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectItem item = popWindow.items.get(position);
		//选择的状态颠倒:true为false，false为true
		item.setSelected(!item.isSelected());
		//刷新显示
		popWindow.adapter.notifyDataSetChanged();
	}
	
}
