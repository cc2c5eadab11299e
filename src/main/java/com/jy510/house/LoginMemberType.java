/*
 * Gson type token capturing MemberInfo, constructed with the login task that holds it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.MemberInfo;

class LoginMemberType extends TypeToken<MemberInfo> {
    final LoginActivity.LoginTask activity;

    LoginMemberType(LoginActivity.LoginTask activity) {
        this.activity = activity;
    }
}
