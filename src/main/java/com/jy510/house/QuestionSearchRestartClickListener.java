package com.jy510.house;

import android.content.Intent;
import android.view.View;

/**
 * Relaunches SearchQuestionActivity from itself with the 0x4000000 flag and no extras, so no
 * keyword is handed over through the intent.
 */
class QuestionSearchRestartClickListener implements View.OnClickListener {
    final SearchQuestionActivity activity;

    QuestionSearchRestartClickListener(SearchQuestionActivity searchquestionactivity) {
        this.activity = searchquestionactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, com.jy510.house.SearchQuestionActivity.class);
        intent.setFlags(0x4000000);
        this.activity.startActivity(intent);
    }
}
