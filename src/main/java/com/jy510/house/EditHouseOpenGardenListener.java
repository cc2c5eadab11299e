/*
 * Opens ChooseGardenActivity for a result, so the pick comes back to the edit activity's
 * onActivityResult with request code 3025.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;

class EditHouseOpenGardenListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseOpenGardenListener(EditHouseBaseActivity baseActivity) {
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
