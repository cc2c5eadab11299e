/*
 * Builds the confirm result of MultiSelectPopWindow and passes it to the confirm listener. The
 * first string holds the id of each filter's chosen sub-item and the second holds the chosen
 * indexes, both comma-joined in filter order. Nothing happens when no listener is set.
 */
package com.jy510.popwindow;

import android.view.View;

import com.jy510.entity.MoreInfo;
import com.jy510.entity.MoreItemInfo;

class MultiSelectConfirmListener implements android.view.View.OnClickListener {
	final MultiSelectPopWindow popup;

	MultiSelectConfirmListener(MultiSelectPopWindow multiselectpopupwindow) {
		popup = multiselectpopupwindow;
	}

	public void onClick(View v) {
		if (popup.onConfirmListener != null) {
			StringBuilder ids = new StringBuilder();
			StringBuilder indexes = new StringBuilder();
			String subId;
			for (int i = 0; i < popup.moreList.size(); i ++) {
				// For selections 0, 2 and 1 the indexes string becomes "0,2,1".
				subId = ((MoreItemInfo) ((MoreInfo) popup.moreList.get(i)).getSubList().get(popup.selectedIndexes[i])).getId();
				if (i == 0) {
					ids.append(subId);
					indexes.append("" + popup.selectedIndexes[i]);
				} else {
					ids.append(",").append(subId);
					indexes.append("," + popup.selectedIndexes[i]);
				}
				
			}
			popup.onConfirmListener.onConfirm(ids.toString(), indexes.toString());
		}
	}
}
