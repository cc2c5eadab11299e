/*
 * Switches MainActivity's tab host to the tab registered under the tag find when clicked.
 */
package com.jy510.house;

import android.view.View;

class MainFindTabListener implements View.OnClickListener {
    final MainActivity activity;

    MainFindTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabHost.setCurrentTabByTag("find");
    }
}
