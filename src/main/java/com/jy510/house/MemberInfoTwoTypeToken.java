/*
 * Gson type token describing MemberInfo, built with a reference to SourceHouseBaseTwoActivity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoTwoTypeToken extends TypeToken<MemberInfo>{
    final SourceHouseBaseTwoActivity activity;
    MemberInfoTwoTypeToken(SourceHouseBaseTwoActivity activity) {
        this.activity=activity;
    }
}
