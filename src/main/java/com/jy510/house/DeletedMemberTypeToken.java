package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * Gson TypeToken subclass whose type argument, MemberInfo, is what getType() reports; it keeps a
 * SourceDeletedActivity reference.
 */
class DeletedMemberTypeToken extends TypeToken<MemberInfo> {
    final SourceDeletedActivity activity;

    DeletedMemberTypeToken(SourceDeletedActivity sourcedeletedactivity) {
        this.activity = sourcedeletedactivity;
    }
}
