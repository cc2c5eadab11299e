/*
 * Opens ChooseGardenActivity for a result, so the pick comes back to the activity's
 * onActivityResult with request code 3025.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class CopyHouseOpenGardenListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHouseOpenGardenListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        Intent tranIntent;
        tranIntent = new Intent(activity, ChooseGardenActivity.class);
        activity.startActivityForResult(tranIntent,
                3025);
    }
}
