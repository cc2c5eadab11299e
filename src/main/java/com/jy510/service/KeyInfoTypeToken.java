/*
 * Gson type token that keeps the KeyInfo type for deserialisation.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeyInfo;

class KeyInfoTypeToken extends TypeToken<KeyInfo> {

}
