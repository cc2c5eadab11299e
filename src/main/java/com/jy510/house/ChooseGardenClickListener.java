/*
 * Opens ChooseGardenActivity for a result with request code 3025; the activity's result callback
 * has to match that same code to pick up what comes back.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class ChooseGardenClickListener implements View.OnClickListener {
    final SourceHouseBaseActivity activity;

    ChooseGardenClickListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ChooseGardenActivity.class);
        this.activity.startActivityForResult(intent, 3025);
    }
}
