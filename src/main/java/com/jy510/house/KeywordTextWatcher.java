package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches between live suggestions and saved history as the text changes.
 */
class KeywordTextWatcher implements TextWatcher {
    final SearchActivity activity;

    KeywordTextWatcher(SearchActivity searchactivity) {
        this.activity = searchactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.activity.searchEdit.getText().toString().length() > 0) {
            String s = this.activity.searchEdit.getText().toString();
            // Each non-empty edit starts its own task with arguments in the order searchType, then
            // text. Earlier tasks are not cancelled here.
            this.activity.new KeywordSuggestTask().execute(new String[]{this.activity.searchType, s});
            return;
        } else {
            // Empty text hides suggestions (GONE) and shows history (VISIBLE).
            this.activity.suggestLayout.setVisibility(8);
            this.activity.historyLayout.setVisibility(0);
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
