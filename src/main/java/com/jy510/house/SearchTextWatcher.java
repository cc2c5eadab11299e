/*
 * Watches the search box and, after every edit, either starts SearchKeyTask for the current text
 * or hides the suggestion area when the box is empty.
 */
package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final IndexSearchActivity activity;

    SearchTextWatcher(IndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each non-empty change starts a new task, so typing several characters runs one lookup
        // per resulting text.
        if (activity.searchInput.getText().toString().length() > 0) {
            String key = activity.searchInput.getText().toString();
            activity.new SearchKeyTask().execute(new String[]{key});
        } else {
            // Clearing the box hides ll_total without starting a lookup.
            activity.ll_total.setVisibility(View.GONE);
        }
    }
}
