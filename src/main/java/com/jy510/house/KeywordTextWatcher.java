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
        if (this.activity.searchText.getText().toString().length() > 0) {
            String s = this.activity.searchText.getText().toString();
            // Each non-empty edit starts its own task with arguments in the order typeId, then
            // text. Earlier tasks are not cancelled here.
            this.activity.new SuggestTask().execute(new String[]{this.activity.typeId, s});
            return;
        } else {
            // Empty text hides suggestions (GONE) and shows history (VISIBLE).
            this.activity.suggestListView.setVisibility(8);
            this.activity.emptyLayout.setVisibility(0);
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
