package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

/**
 * Gson TypeToken subclass whose type argument, MemberInfo, is what getType() reports; it also
 * keeps a SourceBackUpActivity reference.
 */
class BackUpMemberTypeToken extends TypeToken<MemberInfo> {
    final SourceBackUpActivity activity;

    BackUpMemberTypeToken(SourceBackUpActivity sourcebackupactivity) {
        this.activity = sourcebackupactivity;
    }
}
