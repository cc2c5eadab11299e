package com.jy510.house;

import android.view.View;

/**
 * Starts a new question search by resetting pageOffset to 0 and running QuestionSearchTask with
 * the trimmed keyword, the offset and pageSize as strings.
 */
class QuestionSearchClickListener implements View.OnClickListener {
    final SearchQuestionActivity activity;

    QuestionSearchClickListener(SearchQuestionActivity searchquestionactivity) {
        this.activity = searchquestionactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pageOffset = 0;
        // The stored keyword is the one QuestionSearchLoadListener reuses for every later page and
        // refresh.
        this.activity.keyword = this.activity.searchEditText.getText().toString().trim();
        this.activity.new QuestionSearchTask().execute(new String[]{this.activity.keyword, (new StringBuilder(String.valueOf(this.activity.pageOffset))).toString(), (new StringBuilder(String.valueOf(this.activity.pageSize))).toString()});
    }
}
