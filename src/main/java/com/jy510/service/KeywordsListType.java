/*
 * Gson type token for List<KeywordsInfo>, used by getKeywordsList.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

class KeywordsListType extends TypeToken<List<KeywordsInfo>> {
	
}
