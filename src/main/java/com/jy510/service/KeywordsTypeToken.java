/*
 * Captures List<KeywordsInfo> at runtime so Gson can rebuild typed lists.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

class KeywordsTypeToken extends TypeToken<List<KeywordsInfo>> {
}
