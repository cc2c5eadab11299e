package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SearchNewActivity search box and shows deleteImage once the box holds text.
 */
class NewSearchTextWatcher implements TextWatcher {
    final SearchNewActivity activity;

    NewSearchTextWatcher(SearchNewActivity searchnewactivity) {
        this.activity = searchnewactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The box is read directly, not the Editable argument, and clearing it leaves the icon as
        // it is.
        if (this.activity.searchText.getText().toString().length() > 0)
            this.activity.deleteImage.setVisibility(0);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
