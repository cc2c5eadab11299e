/*
 * Subclasses Gson's TypeToken to keep the MemberInfo type for parsing, and holds the second
 * copy-house activity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class CopyHouseTwoMemberTypeToken extends TypeToken<MemberInfo> {
    final CopyHouseBaseTwoActivity activity;

    CopyHouseTwoMemberTypeToken(CopyHouseBaseTwoActivity baseActivity) {
        activity = baseActivity;
    }

}
