/*
 * Reacts to a tap in the left, first-level list of TwoLevelPopWindow. It moves the highlight to
 * the tapped entry and loads that entry's second-level items into the right list, marking the
 * index remembered for that entry. An entry without second-level items counts as a final choice
 * and is reported at once.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.FirstClassItem;

/**
 * 一级列表点击事件
 * 
 */

class FirstLevelItemClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelPopWindow popup;

    FirstLevelItemClickListener(TwoLevelPopWindow twolevelpopupwindow)
    {
        popup = twolevelpopupwindow;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        popup.selectedFirst = position;
        popup.leftAdapter.selectedIndex = popup.selectedFirst;
        popup.leftAdapter.notifyDataSetChanged();
        popup.secondClassItems = ((FirstClassItem)popup.firstClassItems.get(popup.selectedFirst)).getSecondList();
        
        // Restores this entry's saved choice; -1 means none, so no right-hand row gets the mark.
        popup.selectedSecond = ((Integer)popup.selectedSecondIndexes.get(popup.selectedFirst)).intValue();
        popup.rightAdapter.selectedIndex = popup.selectedSecond;
        popup.rightAdapter.setItems(popup.secondClassItems);
        popup.rightAdapter.notifyDataSetChanged();
        
        if(popup.secondClassItems == null || popup.secondClassItems.size() == 0) {
        	if (popup.onSelectListener != null) {
        		popup.onSelectListener.onSelected(((FirstClassItem)popup.firstClassItems.get(position)).getName());
        	}
        	// Clears the saved choice of every other entry, so only one selection exists across
        	// both levels.
        	for (int i = 0; i < popup.firstClassItems.size(); i ++) {
        		if (popup.selectedFirst != i) {
        			popup.selectedSecondIndexes.set(i, -1);
        		}
        	}
        }
        
    }
}
