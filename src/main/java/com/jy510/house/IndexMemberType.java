/*
 * Gson type token capturing MemberInfo so a JSON payload can be parsed into that entity.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class IndexMemberType extends TypeToken<MemberInfo> {
    final IndexActivity activity;

    IndexMemberType(IndexActivity activity) {
        this.activity = activity;
    }
}
