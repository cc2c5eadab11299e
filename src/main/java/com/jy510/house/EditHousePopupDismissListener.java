/*
 * Last step of the school popups on the edit screen: copies middleSchoolPopup's selected text into
 * middleSchoolView and closes it.
 */
package com.jy510.house;

import android.view.View;

class EditHousePopupDismissListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHousePopupDismissListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.middleSchoolView.setText(activity.middleSchoolPopup.getSelectedText());
        activity.middleSchoolPopup.dismiss();
    }
}
