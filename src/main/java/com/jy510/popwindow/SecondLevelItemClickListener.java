/*
 * Handles a tap in the right, second-level list of TwoLevelPopWindow. It reports the tapped item's
 * name, makes it the only remembered selection across all first-level entries, and moves the check
 * mark to it.
 */
package com.jy510.popwindow;

import android.view.View;
import android.widget.AdapterView;

import com.jy510.entity.SecondClassItem;

class SecondLevelItemClickListener implements AdapterView.OnItemClickListener {
    final TwoLevelPopWindow popup;

    SecondLevelItemClickListener(TwoLevelPopWindow twolevelpopupwindow)
    {
        popup = twolevelpopupwindow;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        popup.selectedSecond = position;
        if (popup.onSelectListener != null) {
        	popup.onSelectListener.onSelected(((SecondClassItem)popup.secondClassItems.get(popup.selectedSecond)).getName());
        }
        
        // Resets every other first-level entry's saved choice to -1 before storing this one, so
        // returning to another entry shows no stale mark.
        for (int i = 0; i < popup.firstClassItems.size(); i ++) {
        	if (popup.selectedFirst != i) {
        		popup.selectedSecondIndexes.set(i, -1);
        	}
        }
        popup.selectedSecondIndexes.set(popup.selectedFirst, popup.selectedSecond);
        
        popup.rightAdapter.selectedIndex = popup.selectedSecond;
        popup.rightAdapter.notifyDataSetChanged();
        

    }
}
