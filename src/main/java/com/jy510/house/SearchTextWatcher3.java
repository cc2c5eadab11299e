/*
 * Watches the favourites search box and makes clearButton visible once the box holds any text.
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package com.jy510.house;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher3 implements TextWatcher {
    final SourceFavoriteActivity activity;
    SearchTextWatcher3(SourceFavoriteActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads searchInput's current text rather than s. Emptying the box does not change
        // the button's visibility here.
        if (activity.searchInput.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
