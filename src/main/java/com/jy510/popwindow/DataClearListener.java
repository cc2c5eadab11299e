/*
 * Resets every menu's selection in the data-loaded filter popup back to index 0, then redraws the
 * rows so each grid highlights its first entry again.
 */
package com.jy510.popwindow;

import android.view.View;

class DataClearListener implements View.OnClickListener {
    final DataTwoArrayPopWindow popWindow;

    DataClearListener(DataTwoArrayPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View arg0) {
        for (int menuIndex = 0; menuIndex < popWindow.menus.size(); menuIndex++) {
            popWindow.selectedPositions[menuIndex] = 0; // 重置为第一项
        }
        popWindow.menuAdapter.notifyDataSetChanged();
    }
}
