package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SearchQuestionActivity search box and shows clearIcon once the box holds text.
 */
class QuestionSearchTextWatcher implements TextWatcher {
    final SearchQuestionActivity activity;

    QuestionSearchTextWatcher(SearchQuestionActivity searchquestionactivity) {
        this.activity = searchquestionactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The check reads the EditText rather than the Editable argument, and an empty box leaves
        // clearIcon in whatever state it was.
        if (this.activity.searchEditText.getText().toString().length() > 0) {
            this.activity.clearIcon.setVisibility(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
