/*
 * Gson type token for List<KeywordsInfo>, used by getKeywordsListFrom.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

class KeywordsFromListType extends TypeToken<List<KeywordsInfo>> {
	
}
