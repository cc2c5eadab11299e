/*
 * Makes the tapped row the only selected item of SingleSelectPopWindow and redraws the check
 * icons. It then clicks the OK button so the caller's listener runs and can read the choice
 * through the popup's getters.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.SelectItem;

/**
 * 单选筛选列表点击事件
 * 
 */
class SingleSelectItemClickListener implements AdapterView.OnItemClickListener {
	final SingleSelectPopWindow popup;
	
	SingleSelectItemClickListener(SingleSelectPopWindow popupwindow) {
		popup = popupwindow;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((SelectItem) popup.selectItems.get(position)).setSelected(true);
		for (int i = 0; i < popup.selectItems.size(); i ++) {
			if (i != position) {
				((SelectItem) popup.selectItems.get(i)).setSelected(false);
			}
		}
		popup.adapter.notifyDataSetChanged();
		popup.btnOK.performClick();
		
	}

}
