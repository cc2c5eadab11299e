/*
 * First step of the school popups: copies primarySchoolPopup's selected text into
 * primarySchoolText and closes it. It then shows middleSchoolPopup at the bottom centre, and
 * CopyHousePopupDismissListener confirms that popup.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class CopyHousePopupLocationListener implements View.OnClickListener {
    final CopyHouseBaseActivity activity;

    CopyHousePopupLocationListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.primarySchoolText.setText(activity.primarySchoolPopup
                .getSelectedText());
        activity.primarySchoolPopup.dismiss();
        activity.middleSchoolPopup.showAtLocation(
                activity.findViewById(R.id.lvMain),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
