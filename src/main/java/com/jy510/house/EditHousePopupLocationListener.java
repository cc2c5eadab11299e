/*
 * First step of the school popups on the edit screen. It copies primarySchoolPopup's selected text
 * into primarySchoolView, closes it, then shows middleSchoolPopup, which
 * EditHousePopupDismissListener confirms.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class EditHousePopupLocationListener implements View.OnClickListener {
    final EditHouseBaseActivity activity;

    EditHousePopupLocationListener(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.primarySchoolView.setText(activity.primarySchoolPopup.getSelectedText());
        activity.primarySchoolPopup.dismiss();
        activity.middleSchoolPopup.showAtLocation(
                activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
