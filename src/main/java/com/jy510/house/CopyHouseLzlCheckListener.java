/*
 * Maps the checked radio button to lzlValue on the copy-house activity: radioLZL1, radioLZL2 and
 * radioLZL3 give "0", "1" and "2".
 */
package com.jy510.house;

import android.widget.RadioGroup;

class CopyHouseLzlCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CopyHouseBaseActivity activity;

    CopyHouseLzlCheckListener(CopyHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves lzlValue unchanged.
        switch (checkedId) {
            case R.id.radioLZL1:
                activity.lzlValue = "0";
                break;
            case R.id.radioLZL2:
                activity.lzlValue = "1";
                break;
            case R.id.radioLZL3:
                activity.lzlValue = "2";
                break;
        }
    }
}
