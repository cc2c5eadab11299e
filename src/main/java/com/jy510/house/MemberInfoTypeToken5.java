/*
 * Gson type token describing MemberInfo, built with a reference to SourceHouseBaseActivity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class MemberInfoTypeToken5 extends TypeToken<MemberInfo> {
    final SourceHouseBaseActivity activity;
    MemberInfoTypeToken5(SourceHouseBaseActivity activity) {
        this.activity=activity;
    }
}
