/*
 * Gson type token that lets the generic PaginationMap of QuestionInfo be parsed. It keeps the
 * QuestionListTask that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.QuestionInfo;

class QuestionPageToken extends TypeToken<PaginationMap<QuestionInfo>> {

	final QuestionMainActivity.QuestionListTask task;
	
	QuestionPageToken(QuestionMainActivity.QuestionListTask _task) {
		this.task = _task;
	}
}
