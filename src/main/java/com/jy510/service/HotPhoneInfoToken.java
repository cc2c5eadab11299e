/*
 * Gson type token for a single HotPhoneInfo, used by getHotPhone.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.HotPhoneInfo;

class HotPhoneInfoToken extends TypeToken<HotPhoneInfo> {

}
