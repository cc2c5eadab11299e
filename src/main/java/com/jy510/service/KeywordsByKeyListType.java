/*
 * Gson type token for List<KeywordsInfo>, used by getKeywordsListByKey.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

class KeywordsByKeyListType extends TypeToken<List<KeywordsInfo>> {
	
}
