/*
 * Confirms the district popup on the edit screen. It shows the selected key in areaView, and fills
 * locationEdit only when communityView holds one of the two listed names.
 */
package com.jy510.house;

import android.view.View;

class EditHouseDistrictPopupListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHouseDistrictPopupListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.areaView.setText(activity.areaPopup.getSelectedKey());
        if (activity.communityView.getText().equals("江阴市区")
                || activity.communityView.getText().equals("江阴乡镇")) {
            // For example, community text A with selected key B gives "A(B)".
            activity.locationEdit.setText(activity.communityView.getText()
                    + "(" + activity.areaPopup.getSelectedKey() + ")");
        }
        activity.areaPopup.dismiss();
    }
}
