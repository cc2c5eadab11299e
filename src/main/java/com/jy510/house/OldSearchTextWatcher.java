package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SearchOldActivity search box and shows clearIcon once the box holds text.
 */
class OldSearchTextWatcher implements TextWatcher {
    final SearchOldActivity activity;

    OldSearchTextWatcher(SearchOldActivity searcholdactivity) {
        this.activity = searcholdactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The EditText is read instead of the Editable argument, and an empty box changes nothing
        // here.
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
