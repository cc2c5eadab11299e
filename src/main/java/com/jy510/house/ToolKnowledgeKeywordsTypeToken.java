/*
 * Captures List<KeywordsInfo> as a Gson type, since subclassing TypeToken keeps the generic
 * argument that erasure would drop, and keeps the search activity given.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.KeywordsInfo;

import java.util.List;

class ToolKnowledgeKeywordsTypeToken extends TypeToken<List<KeywordsInfo>> {

	final ToolKnowledgeSearchActivity activity;

	ToolKnowledgeKeywordsTypeToken(ToolKnowledgeSearchActivity activity) {
		super();
		this.activity = activity;
	}

}
