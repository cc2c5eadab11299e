package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.QuestionInfo;

/**
 * Gson TypeToken subclass that records PaginationMap<QuestionInfo>, a generic type a Class literal
 * cannot carry; it keeps the QuestionSearchTask passed in.
 */
class QuestionPageTypeToken extends TypeToken<PaginationMap<QuestionInfo>> {
    final SearchQuestionActivity.QuestionSearchTask task;

    QuestionPageTypeToken(SearchQuestionActivity.QuestionSearchTask questionsearchtask) {
        this.task = questionsearchtask;
    }
}
