/*
 * Sets every menu's selection in the fixed filter popup back to index 0, the "全部" entry in each
 * built menu, and redraws the list.
 */
package com.jy510.popwindow;

import android.view.View;

class TwoArrayClearListener implements View.OnClickListener {
    final TwoArrayPopWindow popWindow;

    TwoArrayClearListener(TwoArrayPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View arg0) {
        for (int menuIndex = 0; menuIndex < popWindow.menus.size(); menuIndex++) {
            popWindow.selectedPositions[menuIndex] = 0; // 默认选项为全部
        }
        popWindow.menuAdapter.notifyDataSetChanged();
    }
}
