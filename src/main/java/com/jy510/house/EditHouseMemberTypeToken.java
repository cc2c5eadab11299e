/*
 * Subclasses Gson's TypeToken to keep the MemberInfo type for parsing, and holds the edit
 * activity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class EditHouseMemberTypeToken extends TypeToken<MemberInfo> {
    final EditHouseBaseActivity activity;

    EditHouseMemberTypeToken(EditHouseBaseActivity baseActivity) {
        activity = baseActivity;
    }

}
