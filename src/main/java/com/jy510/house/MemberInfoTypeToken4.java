package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * Gson TypeToken subclass whose type argument, MemberInfo, is what getType() reports; it keeps a
 * ChangeHeadActivity reference.
 */
class MemberInfoTypeToken4 extends TypeToken<MemberInfo> {
    final ChangeHeadActivity activity;

    MemberInfoTypeToken4(ChangeHeadActivity changeheadactivity) {
        this.activity = changeheadactivity;
    }
}
