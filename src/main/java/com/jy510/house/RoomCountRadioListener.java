/*
 * Maps the three radioLZL buttons to the lzlLevel codes "0", "1" and "2". Any other checked id,
 * such as -1 when the group is cleared, leaves lzlLevel unchanged.
 */
package com.jy510.house;

import android.widget.RadioGroup;

class RoomCountRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SourceHouseBaseActivity activity;
    RoomCountRadioListener(SourceHouseBaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioLZL1:
                this.activity.lzlLevel = "0";
                break;
            case R.id.radioLZL2:
                this.activity.lzlLevel = "1";
                break;
            case R.id.radioLZL3:
                this.activity.lzlLevel = "2";
                break;
        }
    }
}
