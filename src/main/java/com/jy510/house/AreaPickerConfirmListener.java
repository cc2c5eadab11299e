/*
 * Confirms the living-room picker. It stores the selected index as text in the living-room field,
 * dismisses the picker, and then opens the bathroom picker at the bottom centre of lvMain, the
 * next step in the chain.
 */
package com.jy510.house;

import android.view.Gravity;
import android.view.View;

class AreaPickerConfirmListener implements View.OnClickListener {
    final SourceHouseBaseActivity activity;

    AreaPickerConfirmListener(SourceHouseBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.livingRoomInput.setText(Integer.toString(this.activity.livingRoomPopup.getSelectedIndex()));
        this.activity.livingRoomPopup.dismiss();
        this.activity.bathroomPopup.showAtLocation(this.activity.findViewById(R.id.lvMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
