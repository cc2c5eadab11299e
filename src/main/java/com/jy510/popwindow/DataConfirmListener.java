/*
 * Turns the popup's current per-menu selections into two comma-joined strings, one of item ids and
 * one of positions, and passes them to the confirm callback. With no callback set, a click does
 * nothing.
 */
package com.jy510.popwindow;

import android.view.View;

import com.jy510.entity.MoreInfo;
import com.jy510.entity.MoreItemInfo;

class DataConfirmListener implements View.OnClickListener {
    final DataTwoArrayPopWindow popWindow;

    DataConfirmListener(DataTwoArrayPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View arg0) {
        if (popWindow.callback != null) {
            StringBuilder builderIds = new StringBuilder();
            StringBuilder builderPositions = new StringBuilder();
            // Menus are walked in order, so the nth value in each string belongs to the nth menu;
            // e.g. positions 0, 2, 1 give "0,2,1". Each menu's sublist must hold an entry at its
            // stored position, or get throws.
            for (int menuIndex = 0; menuIndex < popWindow.menus.size(); menuIndex++) {
                int itemPos = popWindow.selectedPositions[menuIndex];
                MoreInfo menuInfo = popWindow.menus.get(menuIndex);
                MoreItemInfo subMoreInfo = menuInfo.getSubList().get(itemPos);
                String id = subMoreInfo.getId();
                if (menuIndex == 0) {
                    builderIds.append(id);
                    builderPositions.append(String.valueOf(itemPos));
                } else {
                    builderIds.append(",").append(id);
                    builderPositions.append(",").append(String.valueOf(itemPos));
                }
            }
            // 回调
            popWindow.callback.onConfirm(builderIds.toString(), builderPositions.toString());
        }
    }
}
