/*
 * Last step of the school popups: copies middleSchoolPopup's selected text into middleSchoolText
 * and closes the popup, opening nothing further.
 */
package com.jy510.house;

import android.view.View;

class CopyHousePopupDismissListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHousePopupDismissListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.middleSchoolText.setText(activity.middleSchoolPopup
                .getSelectedText());
        activity.middleSchoolPopup.dismiss();
    }
}
