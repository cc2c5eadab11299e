/*
 * Gson type token for a single ToolPhoneInfo, used by getToolPhone.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ToolPhoneInfo;

class ToolPhoneInfoToken extends TypeToken<ToolPhoneInfo> {
	
}
